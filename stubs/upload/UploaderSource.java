// Stand-in for datatransport's dagger Uploader_Factory (readable name upload.UploaderSource): a Provider.
package upload;

import inject.ValueProvider;

public interface UploaderSource extends ValueProvider {
}
