// Stand-in for FreeMarker's TemplateLookupResult.NegativeTemplateLookupResult.INSTANCE.
package resources;

public final class MissingResource extends ResourceResult {
    public static final MissingResource INSTANCE = new MissingResource();

    private MissingResource() {
    }
}
