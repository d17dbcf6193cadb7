// Stand-in for play-services-measurement's upload queue table, in memory: batch id to app id, and a
// retry count per batch.
package ads.measurement;

import java.util.HashMap;
import java.util.Map;

public final class UploadStore {
    public final Map<Long, String> batches = new HashMap<>();
    public final Map<Long, Integer> retries = new HashMap<>();

    public void markRetry(long batchId) {
        Integer count = retries.get(batchId);
        retries.put(batchId, count == null ? 1 : count + 1);
    }

    public void deleteBatch(long batchId) {
        batches.remove(batchId);
        retries.remove(batchId);
    }

    public boolean hasPendingFor(String appId) {
        return batches.containsValue(appId);
    }
}
