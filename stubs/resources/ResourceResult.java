// Stand-in for FreeMarker's freemarker.cache.TemplateLookupResult (its constructor is package-private).
package resources;

public abstract class ResourceResult {
}
