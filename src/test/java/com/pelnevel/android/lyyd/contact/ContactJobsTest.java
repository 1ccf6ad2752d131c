/*
 * Robolectric tests of the contacts tab and the screens it opens, run against the in-process
 * server that AppTest holds. Each test logs in, expands groups of the address book and taps rows
 * or row icons. It then checks which activity or intent starts and what the server's lists now
 * hold. The helpers chain in one order: contactsTab logs in and switches tab, book waits for the
 * visible list, open and pick expand a group and tap a row, and sure confirms the latest dialog.
 * started takes the next intent, and topContact reads the server's frequent-contact list under its
 * lock.
 */
package com.pelnevel.android.lyyd.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.contact.view.ContactClassAddressBookActivity;
import com.pelnevel.android.lyyd.contact.view.ContactDepartmentActivity;
import com.pelnevel.android.lyyd.contact.view.ContactPersonalDetailActivity;
import com.pelnevel.android.lyyd.contact.view.ContactSearchActivity;
import com.pelnevel.android.lyyd.contact.view.ContactYellowActivity;
import com.pelnevel.android.lyyd.contact.view.ContactYellowTypeActivity;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The address book, from the contacts tab of the main screen (ContactFragment hosting ContactSubFragment). */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    /**
     * Runs before each test, so every test starts from the server's initial data and with the
     * permissions already granted.
     */
    @Before
    public void setUp() {
        // Without this reset, a contact removed or added by one test would still be on the server
        // for the next.
        AppTest.resetServer();
        // Granted up front so the call and local-contacts paths find these permissions already
        // held rather than asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    /** Logs in, waits for the main tabs and opens the contacts tab; returns the main screen. */
    private static Activity contactsTab(String user) {
        Activity welcome = AppTest.login(user, "123456");
        // Advances the main looper three seconds of simulated time, so timed work on the welcome
        // screen runs before the next started activity is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = AppTest.next(welcome);
        AppTest.tap(main.getWindow().getDecorView(), "通讯录");
        return main;
    }

    /**
     * Waits until an expandable list is showing, then returns it; using visible() means a copy of
     * the list under a hidden view is never picked.
     */
    private static ExpandableListView book(Activity main) {
        AppTest.waitUntil(() -> visible(main.getWindow().getDecorView(), R.id.exListView) != null);
        return (ExpandableListView) visible(main.getWindow().getDecorView(), R.id.exListView);
    }

    /** Opens a group of the address book unless its row already shows. */
    private static void open(ExpandableListView list, String group, String row) {
        // Group rows appear only after the book loads, so the group label is waited for first.
        AppTest.waitUntil(() -> AppGrid.position(list, group) >= 0);
        // The group is tapped only when the row is absent, because tapping a group that is already
        // open would close it again.
        if (AppGrid.position(list, row) < 0) AppTest.pick(list, group);
        // The rows of a group can arrive after the tap, hence the second wait.
        AppTest.waitUntil(() -> AppGrid.position(list, row) >= 0);
    }

    /** Opens a group of the address book if needed and taps one of its rows. */
    private static void pick(ExpandableListView list, String group, String row) {
        open(list, group, row);
        AppTest.pick(list, row);
    }

    /**
     * Depth-first search that returns the first view with the id whose own visibility and every
     * ancestor's is VISIBLE; a GONE or INVISIBLE view cuts off its whole subtree, and null means
     * no match.
     */
    static View visible(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = visible(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view with that id in the row showing the text. */
    static View inRow(View root, String text, int id) {
        // Walks up from the view showing the text to the first ancestor that contains the id,
        // which is the row holding both, and returns the view found there.
        View v = AppTest.reveal(root, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /**
     * Returns the first entry whose owner and SCYHID both match, or null once the list has been
     * scanned without a match.
     */
    private static JsonObject topContact(String owner, String id) {
        synchronized (AppTest.server.state) {  // the stand-in adds to the list while a request runs
            for (JsonElement e : AppTest.server.list("topContacts")) {
                JsonObject c = e.getAsJsonObject();
                if (owner.equals(c.get("owner").getAsString()) && id.equals(c.get("SCYHID").getAsString())) return c;
            }
        }
        return null;
    }

    /**
     * Presses the confirm button of the most recent dialog, which is the confirmation shown before
     * a call.
     */
    private static void sure() {
        AppTest.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private static Intent started(Activity from) {
        // The intent may be fired after asynchronous work, so the test waits for it. It is then
        // taken with get rather than peek, so the next call to started sees the following intent.
        AppTest.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Checks that the three groups list their rows, then long-presses a frequent contact and
     * confirms, which removes it from the server and from the list.
     */
    @Test
    public void homeShowsFrequentContactsOrgTreeAndClassBooks() {
        Activity main = contactsTab("T1001");
        ExpandableListView list = book(main);
        open(list, "组织机构", "计算机学院");
        assertTrue(AppGrid.texts(list).contains("校长办公室"));
        open(list, "班级通讯录", "计科2301班");
        open(list, "常用联系人", "赵丽华");
        int row = AppGrid.position(list, "赵丽华");
        // The row is scrolled into view and the looper idled so that it is laid out; getChildAt
        // counts only on-screen children, so the row's position minus the first visible position
        // gives its child index.
        list.setSelection(row);
        shadowOf(Looper.getMainLooper()).idle();
        View child = list.getChildAt(row - list.getFirstVisiblePosition());
        list.getOnItemLongClickListener().onItemLongClick(list, child, row, list.getItemIdAtPosition(row));
        sure();
        // Both waits are needed: the server entry goes first, and the list drops the row only when
        // it reloads.
        AppTest.waitUntil(() -> topContact("T1001", "T1002") == null);
        AppTest.waitUntil(() -> !AppGrid.texts(list).contains("赵丽华"));
    }

    /**
     * A student's book shows teacher and counsellor groups; the card it opens must carry the
     * counsellor's job number in the gh extra.
     */
    @Test
    public void studentSeesTeachersAndOpensCounsellorsCard() {
        Activity main = contactsTab("20230002");
        ExpandableListView list = book(main);
        open(list, "我的任课老师", "孙建国");
        pick(list, "我的辅导员", "王晓东");
        Activity card = AppTest.next(main);
        assertEquals(ContactPersonalDetailActivity.class, card.getClass());
        assertEquals("T1001", card.getIntent().getStringExtra("gh"));
        AppGrid.waitFor(card, "软件工程教研室");
    }

    /**
     * The message icon starts an SMS intent at once, while the phone icon asks for confirmation
     * first. A confirmed call adds the person to the caller's frequent contacts with a BDCS count
     * of 1.
     */
    @Test
    public void departmentMembersSmsAndCallRecordsFrequent() {
        Activity main = contactsTab("T1001");
        ExpandableListView list = book(main);
        pick(list, "组织机构", "计算机学院");
        Activity dept = AppTest.next(main);
        assertEquals(ContactDepartmentActivity.class, dept.getClass());
        AppGrid.waitFor(dept, "孙建国");
        inRow(dept.getWindow().getDecorView(), "孙建国", R.id.imgMsg).performClick();
        assertEquals("smsto:13800000003", started(dept).getData().toString());
        inRow(dept.getWindow().getDecorView(), "孙建国", R.id.imgPhone).performClick();
        sure();
        assertEquals("tel:13800000003", started(dept).getData().toString());
        AppTest.waitUntil(() -> topContact("T1001", "T1003") != null);
        assertEquals(1, topContact("T1001", "T1003").get("BDCS").getAsInt());

        // The sub-department row is brought on screen before the tap; the member list is then
        // replaced, so the earlier member is gone.
        AppTest.reveal(dept.getWindow().getDecorView(), "软件工程教研室");
        AppTest.tap(dept.getWindow().getDecorView(), "软件工程教研室");
        AppGrid.waitFor(dept, "王晓东");
        assertFalse(AppGrid.texts(dept).contains("孙建国"));
    }

    @Test
    public void classAddressBookListsStudentsAndCalls() {
        Activity main = contactsTab("T1001");
        pick(book(main), "班级通讯录", "计科2301班");
        Activity klass = AppTest.next(main);
        assertEquals(ContactClassAddressBookActivity.class, klass.getClass());
        AppGrid.waitFor(klass, "陈静");
        AppTest.reveal(klass.getWindow().getDecorView(), "李明");
        inRow(klass.getWindow().getDecorView(), "陈静", R.id.imgPhone).performClick();
        sure();
        assertEquals("tel:13900000002", started(klass).getData().toString());
    }

    /**
     * The card hides the mail row for this person. Cancelling the call dialog closes it and starts
     * nothing. The menu can save the person to the local address book or drop them from the
     * frequent list.
     */
    @Test
    public void personCardCallsSavesAndDropsFrequent() {
        Activity main = contactsTab("T1001");
        pick(book(main), "常用联系人", "赵丽华");
        Activity card = AppTest.next(main);
        assertEquals(ContactPersonalDetailActivity.class, card.getClass());
        AppGrid.waitFor(card, "校长办公室");
        assertEquals(View.GONE, card.findViewById(R.id.tvMail).getVisibility());
        AppTest.tap(card.getWindow().getDecorView(), "发短信");
        assertEquals("smsto:13800000002", started(card).getData().toString());
        AppTest.tap(card.getWindow().getDecorView(), "打电话");
        Dialog call = ShadowDialog.getLatestDialog();
        AppTest.touch(call.getWindow().getDecorView(), "取消");
        assertFalse(call.isShowing());
        // started() has already taken the SMS intent, so null here means cancelling started no
        // call.
        assertNull(shadowOf(card).getNextStartedActivity());
        AppTest.tap(card.getWindow().getDecorView(), "打电话");
        sure();
        assertEquals("tel:13800000002", started(card).getData().toString());
        AppTest.waitUntil(() -> topContact("T1001", "T1002").get("BDCS").getAsInt() == 1);  // the call is recorded: recorded after the drop, it would add the contact back

        card.findViewById(R.id.mRightImage1).performClick();
        AppTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到本地通讯录");
        // Idled so the save runs before the content resolver's recorded operations for the
        // contacts authority are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(card.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).toString().contains("13800000002"));
        card.findViewById(R.id.mRightImage1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAddToNet).performClick();
        AppTest.waitUntil(() -> topContact("T1001", "T1002") == null);
    }

    /**
     * The user's own card is opened directly through its route with gh set to the user's own
     * number. Mail goes through a chooser, and the menu's permission row hides the phone number on
     * the server.
     */
    @Test
    public void ownCardMailsAndHidesPhone() {
        AppTest.login("T1001", "123456");
        Activity card = AppTest.start(AppTest.route(MobileCampusStrings.contactPersonalDetail).putExtra("gh", "T1001"));
        AppGrid.waitFor(card, "t1001@school.example");
        AppTest.tap(card.getWindow().getDecorView(), "发邮件");
        Intent chooser = started(card);
        // The chooser wraps the mail intent in EXTRA_INTENT; the first address in EXTRA_EMAIL must
        // be the card's own.
        assertEquals("t1001@school.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        card.findViewById(R.id.mRightImage1).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        AppGrid.waitFor(card, "王晓东");
        assertEquals("手机号码对其不可见", ((android.widget.TextView) more.findViewById(R.id.tvPermissions)).getText().toString());
        more.findViewById(R.id.tvPermissions).performClick();
        AppTest.waitUntil(() -> {
            synchronized (AppTest.server.state) {  // the stand-in adds to the list while a request runs
                return AppTest.server.list("hiddenPhones").toString().contains("T1001");
            }
        });
    }

    /**
     * A search key submitted with the IME search action lists the matches. A fresh search screen
     * then shows the key in its history list, and picking it runs the search again.
     */
    @Test
    public void searchFindsPeopleAndKeepsHistory() {
        Activity main = contactsTab("T1001");
        AppTest.waitUntil(() -> visible(main.getWindow().getDecorView(), R.id.navigation_bar_search_container) != null);  // shown once the book has loaded
        visible(main.getWindow().getDecorView(), R.id.navigation_bar_search_container).performClick();
        Activity search = AppTest.next(main);
        assertEquals(ContactSearchActivity.class, search.getClass());
        EditText box = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        box.setText("赵");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ExpandableListView results = search.findViewById(R.id.exListView);
        AppTest.waitUntil(() -> AppGrid.texts(results).contains("赵丽华"));
        // Finished so that the next screen is a new instance, which shows the history was kept
        // beyond the first one.
        search.finish();

        Activity again = AppTest.start(AppTest.route(MobileCampusStrings.contactSearch));
        ListView history = again.findViewById(R.id.common_lv);
        assertEquals(View.VISIBLE, history.getVisibility());
        AppTest.pick(history, "赵");
        ExpandableListView found = again.findViewById(R.id.exListView);
        AppTest.waitUntil(() -> AppGrid.texts(found).contains("赵丽华"));
        AppTest.pick(found, "赵丽华");
        Intent card = started(again);
        assertEquals("T1002", card.getStringExtra("gh"));
    }

    /**
     * A key that matches nobody moves the multi-state view off CONTENT and leaves the result
     * adapter with zero groups.
     */
    @Test
    public void searchForNobodyShowsTheEmptyState() {
        AppTest.login("T1001", "123456");
        Activity search = AppTest.start(AppTest.route(MobileCampusStrings.contactSearch));
        EditText box = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        box.setText("无此人");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView state = search.findViewById(R.id.common_multi_state_view);
        AppTest.waitUntil(() -> state.getViewState() != com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView.ViewState.CONTENT);
        assertEquals(0, ((ExpandableListView) search.findViewById(R.id.exListView)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void twoNumbersAskWhichToCall() {
        // A phone value holding two numbers separated by a slash makes the call icon offer a list
        // of numbers. The reset in setUp undoes this change after the test.
        AppTest.server.user("T1003").addProperty("phone", "13800000003/0710-3000003");
        Activity main = contactsTab("T1001");
        pick(book(main), "组织机构", "计算机学院");
        Activity dept = AppTest.next(main);
        inRow(dept.getWindow().getDecorView(), "孙建国", R.id.imgPhone).performClick();
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Picking a number dials it with no further confirmation, and the call is still recorded
        // as a frequent contact.
        AppTest.pick(numbers, "0710-3000003");
        assertEquals("tel:0710-3000003", started(dept).getData().toString());
        AppTest.waitUntil(() -> topContact("T1001", "T1003") != null);
    }

    /**
     * The yellow pages open from the app grid. Their list holds both type groups and a directly
     * callable number, and picking a type opens that type's own screen.
     */
    @Test
    public void yellowPagesFromTheAppGridAndTheirTypes() {
        AppTest.login("T1001", "123456");
        Activity yellow = AppGrid.open("yellowPage", "校园黄页");
        assertEquals(ContactYellowActivity.class, yellow.getClass());
        AppTest.waitUntil(() -> visible(yellow.getWindow().getDecorView(), R.id.exListView) != null);  // hidden while the pages load
        ExpandableListView list = (ExpandableListView) visible(yellow.getWindow().getDecorView(), R.id.exListView);
        AppTest.waitUntil(() -> AppGrid.texts(list).contains("行政部门"));
        assertTrue(AppGrid.texts(list).contains("校园报警电话"));
        AppTest.pick(list, "行政部门");
        Activity type = AppTest.next(yellow);
        assertEquals(ContactYellowTypeActivity.class, type.getClass());
        AppGrid.waitFor(type, "教务处");
        inRow(type.getWindow().getDecorView(), "校长办公室", R.id.imgPhone).performClick();
        sure();
        assertEquals("tel:0710-3000001", started(type).getData().toString());
    }
}
