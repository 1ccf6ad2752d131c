/*
 * Turns each attendance request into one HTTP call against a school-server URL from AttendanceApi.
 * It hands that call, with the caller's handler, to the inherited executeObjectRequest. The three
 * month-based calls put their arguments into a string map, serialize it with JsonUtils and send it
 * as the body of postContentAuthRequest. The isBoss call uses getAuthRequest and has no
 * parameters. Results reach the caller only through the handler.
 */
package attendance.request;

import attendance.api.AttendanceApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class AttendanceRepository extends BaseNetRequest {

    private AttendanceApi api = new AttendanceApi();

    public <T> void fetchBossIndex(String month, ObjectResponseHandler<T> listener) {
        Map<String, String> params = new HashMap<>();
        // HashMap accepts a null month, so no check happens here; what is sent then depends on
        // JsonUtils.
        params.put("month", month);

        executeObjectRequest(HttpRequests.postContentAuthRequest(api.buildSchoolUrl("bossIndex"),
                JsonUtils.object2JsonString(params)), listener);
    }

    public <T> void fetchDetail(String month, String placeId, ObjectResponseHandler<T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("month", month);
        // The place id goes under the key "id", not "placeId".
        params.put("id", placeId);

        executeObjectRequest(HttpRequests.postContentAuthRequest(api.buildSchoolUrl("detail"),
                JsonUtils.object2JsonString(params)), listener);

    }

    public <T> void fetchIndex(String month, ObjectResponseHandler<T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("month", month);

        executeObjectRequest(HttpRequests.postContentAuthRequest(api.buildSchoolUrl("index"),
                JsonUtils.object2JsonString(params)), listener);
    }

    public <T> void fetchIsBoss(ObjectResponseHandler<T> listener) {

        // No body or parameters; the function name "isBoss" in the URL alone selects this call.
        executeObjectRequest(HttpRequests.getAuthRequest(api.buildSchoolUrl("isBoss")),
                listener);
    }
}
