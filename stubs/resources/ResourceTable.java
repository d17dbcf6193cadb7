// Stand-in for FreeMarker's freemarker.cache.TemplateCache lookup side (findTemplateSource, concatPath,
// isLocalizedLookup); lookups hand on to a freemarker.cache.TemplateLoader.
package resources;

import freemarker.cache.TemplateLoader;
import java.io.IOException;
import java.util.List;

public class ResourceTable {
    public final TemplateLoader loader;
    /**
     * Never read here, unlike TemplateCache, which tries locale-suffixed names when it is set.
     */
    public final boolean localized;

    public ResourceTable(TemplateLoader loader, boolean localized) {
        this.loader = loader;
        this.localized = localized;
    }

    public Object lookup(String name) throws IOException {
        return loader.findTemplateSource(name);
    }

    public static String joinPath(List<String> path, int from, int to) {
        StringBuilder buf = new StringBuilder((to - from) * 16);
        for (int i = from; i < to; i++) {
            buf.append(path.get(i)).append('/');
        }
        return buf.toString();
    }
}
