package com.pelnevel.android.lyyd.meeting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.contact.adapter.DepartmentAdapter;
import com.pelnevel.android.lyyd.contact.entity.AddressBook;
import com.pelnevel.android.lyyd.meeting.entity.JoinList;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Meetings, address book and feedback, each opened by its route or app id after logging in as teacher T1001. */
@RunWith(RobolectricTestRunner.class)
public class MeetingContactFeedbackTest {

    @Before
    public void logIn() {
        AppTest.login("T1001", "123456");
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static JsonObject meeting(String xlh) {
        for (JsonElement e : AppTest.server.state.getAsJsonArray("meetings")) {
            if (xlh.equals(e.getAsJsonObject().get("XLH").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void meetingsListAttendAndCheckIn() {
        Activity main = AppTest.next(AppTest.start(AppTest.route(AppPaths.fileKeyPrefix + "meeting")));
        AppTest.waitUntil(() -> main.findViewById(R.id.exListView) != null
                && ((ExpandableListView) main.findViewById(R.id.exListView)).getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListAdapter groups = ((ExpandableListView) main.findViewById(R.id.exListView)).getExpandableListAdapter();
        assertEquals("学期教学工作例会", ((JoinList.DATABean) groups.getChild(0, 0)).TITLE);
        assertEquals("开学工作部署会", ((JoinList.DATABean) groups.getChild(1, 0)).TITLE);

        Activity detail = AppTest.start(AppTest.route(MobileCampusStrings.meetingDetail).putExtra("xlh", "HY1001"));
        ViewGroup bar = detail.findViewById(R.id.layoutBottom);
        AppTest.waitUntil(() -> bar.findViewById(R.id.tvAttend) != null);
        bar.findViewById(R.id.tvAttend).performClick();
        AppTest.waitUntil(() -> meeting("HY1001").getAsJsonObject("joins").has("T1001"));
        assertEquals("1", meeting("HY1001").getAsJsonObject("joins").getAsJsonObject("T1001").get("zt").getAsString());

        AppTest.start(AppTest.route(MobileCampusStrings.meetingAttend).putExtra("result", "{\"meetingId\":\"HY1001\"}"))
                .findViewById(R.id.tvAttend).performClick();
        AppTest.waitUntil(() -> meeting("HY1001").getAsJsonArray("signed").size() == 1);
    }

    @Test
    public void addressBookDepartmentAndPersonCard() throws Exception {
        Activity dept = AppTest.start(AppTest.route(MobileCampusStrings.contactDepartment)
                .putExtra("bmdm", "JSJ").putExtra("bmmc", "计算机学院").putExtra("which", 0));
        DepartmentAdapter people = (DepartmentAdapter) field(dept, "departmentAdapter");
        AppTest.waitUntil(() -> !people.getItems().isEmpty());
        assertEquals("孙建国", ((AddressBook.DataListBean.AddressBookListBean) people.getItems().get(0)).XM);

        Activity card = AppTest.start(AppTest.route(MobileCampusStrings.contactPersonalDetail).putExtra("gh", "T1002"));
        AppTest.waitUntil(() -> AppTest.screen(card).contains("赵丽华") && AppTest.screen(card).contains("校长办公室"));
    }

    @Test
    public void feedbackSentAndListed() throws Exception {
        Activity send = AppTest.start(AppTest.route(MobileCampusStrings.feedbackMain));
        ((TextView) send.findViewById(com.pelnevel.android.lyyd.feedback.R.id.edContent)).setText("课表页面打不开");
        ((TextView) send.findViewById(com.pelnevel.android.lyyd.feedback.R.id.edContact)).setText("13800000001");
        send.findViewById(com.pelnevel.android.lyyd.feedback.R.id.tvSubmit).performClick();
        AppTest.waitUntil(() -> AppTest.server.state.getAsJsonArray("feedbacks").size() == 1);
        assertEquals("课表页面打不开", AppTest.server.state.getAsJsonArray("feedbacks").get(0).getAsJsonObject().get("content").getAsString());

        Activity records = AppTest.start(AppTest.route(MobileCampusStrings.feedbackRecord));
        ListView list = (ListView) field(records, "recordListView");
        AppTest.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }
}
