// Stand-in for FreeMarker's TemplateLookupResult.PositiveTemplateLookupResult: the found source and its name.
package resources;

public final class FoundResource extends ResourceResult {
    public final Object source;
    public final String name;

    public FoundResource(Object source, String name) {
        this.source = source;
        this.name = name;
    }
}
