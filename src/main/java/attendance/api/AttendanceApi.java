/*
 * Overrides the base URL builder's getters with fixed values (the mobile API server constant,
 * "api" and "attendanceByMonth"), and adds buildSchoolUrl for the attendance requests.
 */
package attendance.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class AttendanceApi extends ServerUrlBuilder{

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "attendanceByMonth";
    }

    /**
     * Passes the function name, with ServerType.SCHOOL, to the inherited buildUrl;
     * AttendanceRepository calls it with "index", "bossIndex", "detail" and "isBoss".
     */
    public String buildSchoolUrl(String functionName) {
        return super.buildUrl(ServerType.SCHOOL, functionName);
    }
}
