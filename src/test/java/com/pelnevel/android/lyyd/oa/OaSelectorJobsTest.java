/*
 * Robolectric tests of the OA pickers. Department (with its search) and document number are opened
 * from the application form's fields, and the meeting-room picker is opened from its route. Each
 * picker is opened by tapping the last cell of its field's entry list and reached with
 * OaTest.next, which records the request code. OaTest.back then hands the picker's result to the
 * screen that opened it, innermost screen first. The form's result intent is read back to check
 * the field values the choices produced.
 */
package com.pelnevel.android.lyyd.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.selector.view.DepartmentListActivity;
import com.pelnevel.android.lyyd.oa.selector.view.DocNumberActivity;
import com.pelnevel.android.lyyd.oa.selector.view.MeetingSelectorActivity;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.testing.AppGrid;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Year;
import java.util.HashMap;

/** OA selectors as the application form opens them (department with search, document number); the meeting-room picker by its route. */
@RunWith(RobolectricTestRunner.class)
public class OaSelectorJobsTest {

    /** The entries (then the add cell) of the form's picker field with the label. */
    private static RecyclerView entries(View form, String label) {
        // Climbs from the label's view through its parents to the first view that contains
        // intent_content, which is the field's container. The entry list inside it holds the
        // chosen entries followed by the add cell.
        View field = AppGrid.find(form, label);
        while (field.findViewById(R.id.intent_content) == null) {
            field = (View) field.getParent();
        }
        return field.findViewById(R.id.intent_content).findViewById(R.id.recyclerView);
    }

    /** The add cell of the form's picker field with the label. */
    private static void openPicker(View form, String label) {
        RecyclerView entries = entries(form, label);
        // The add cell is always last: index itemCount - 1, which is 0 while the field has no
        // entries.
        AppGrid.tapItem(entries, entries.getAdapter().getItemCount() - 1);
    }

    private static void pick(ListView list, String text) {
        // The list fills asynchronously, so the row is clicked only after it appears.
        AppTest.waitUntil(() -> AppGrid.position(list, text) >= 0);
        list.performItemClick(null, AppGrid.position(list, text), 0);
    }

    /**
     * Linear scan by fieldName that returns null when no field has the name.
     */
    private static TodoDetail.FormFieldConfigListBean field(TodoDetail detail, String name) {
        for (TodoDetail.FormFieldConfigListBean f : detail.formFieldConfigList) {
            if (name.equals(f.fieldName)) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void departmentWithSearchAndDocumentNumberPickers() {
        Activity config = OaApplyJobsTest.startProcess(OaApplyJobsTest.applyHome("T1002"), "行政类", "用印申请");
        // OaTest.next rather than AppTest.next, so the form's own result can later be handed back
        // with OaTest.back.
        Activity edit = OaTest.next(config);
        View form = edit.findViewById(R.id.edit_container);
        AppTest.waitUntil(() -> AppGrid.find(form, "文号") != null);
        ((EditText) edit.findViewById(R.id.text_editcontent)).setText("计算机学院合同用印申请");
        RecyclerView kinds = form.findViewById(R.id.edit_content);
        // A view holder is created and bound directly at the seal's position, so it does not
        // depend on which rows are laid out. Clicking its radio button selects the seal kind that
        // the result records as yylx "2".
        RecyclerView.ViewHolder seal = kinds.getAdapter().createViewHolder(kinds, 0);
        kinds.getAdapter().bindViewHolder(seal, AppGrid.position(kinds, "合同章"));
        seal.itemView.findViewById(R.id.radiobutton).performClick();

        openPicker(form, "申请部门");
        Activity departments = OaTest.next(edit);
        assertEquals(DepartmentListActivity.class, departments.getClass());
        ListView top = departments.findViewById(R.id.common_lv);
        AppTest.waitUntil(() -> AppGrid.position(top, "计算机学院") >= 0);
        // The visible next marker shows that this department has sub-units.
        assertEquals(View.VISIBLE, top.getAdapter().getView(AppGrid.position(top, "计算机学院"), null, top).findViewById(R.id.tvNext).getVisibility());
        departments.findViewById(R.id.mRightImage1).performClick();
        Activity search = OaTest.next(departments);
        EditText keyword = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        keyword.setText("教研");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pick(search.findViewById(R.id.listView), "软件工程教研室");
        search.findViewById(R.id.tvSubmit).performClick();
        // Results return innermost first: search to the department list, then the department list
        // to the form.
        OaTest.back(departments, search);
        OaTest.back(edit, departments);

        openPicker(form, "文号");
        Activity numbers = OaTest.next(edit);
        assertEquals(DocNumberActivity.class, numbers.getClass());
        pick(numbers.findViewById(R.id.doc_number_items), "行政发文");
        pick(numbers.findViewById(R.id.doc_number_zihao), "校办发");
        // The year row is the current year from the clock, so the expected text follows the day
        // the test runs.
        pick(numbers.findViewById(R.id.doc_number_niandu), String.valueOf(Year.now().getValue()));
        pick(numbers.findViewById(R.id.doc_number_bianhao), "1号");
        String number = ((TextView) numbers.findViewById(R.id.doc_number_text)).getText().toString();
        assertTrue(number, number.contains("校办发") && number.contains("1号"));
        numbers.findViewById(R.id.doc_number_sure).performClick();
        OaTest.back(edit, numbers);
        RecyclerView picked = entries(form, "文号");  // the field shows the number as its one entry, not 添加
        // Two items means the number entry plus the add cell, with the number at position 0.
        AppTest.waitUntil(() -> picked.getAdapter().getItemCount() == 2 && AppGrid.position(picked, number) == 0);
        AppTest.waitUntil(() -> AppGrid.find(picked, number) != null);

        edit.findViewById(R.id.btn_sure).performClick();
        TodoDetail filled = (TodoDetail) shadowOf(edit).getResultIntent().getSerializableExtra("data");
        // The department field stores the department code as its value and the chosen sub-unit
        // name as its other value.
        assertEquals("JSJ01", field(filled, "sqbm").fieldValue);
        assertEquals("软件工程教研室", field(filled, "sqbm").fieldAnotherValue);
        assertEquals(number, field(filled, "wh").fieldValue);
        assertEquals("2", field(filled, "yylx").fieldValue);
    }

    /** Nothing in the program opens this picker (the form's meeting field is given no listener): it starts from its route. */
    @Test
    @SuppressWarnings("unchecked")
    public void meetingRoomPickerDrillsIntoABuilding() {
        AppGrid.signIn("T1001");
        Activity buildings = AppTest.start(AppTest.route(MobileCampusStrings.oaSelectorMeetingSelect));
        assertEquals(MeetingSelectorActivity.class, buildings.getClass());
        pick(buildings.findViewById(R.id.common_refresh_lv), "行政楼");
        Activity rooms = OaTest.next(buildings);
        pick(rooms.findViewById(R.id.common_refresh_lv), "第二会议室");
        // The room list's result is handed to the building screen, and the building screen's own
        // result then carries the chosen building and room in the "map" extra.
        OaTest.back(buildings, rooms);
        HashMap<String, String> chosen = (HashMap<String, String>) shadowOf(buildings).getResultIntent().getSerializableExtra("map");
        assertTrue(chosen.get("building").contains("行政楼"));
        assertTrue(chosen.get("room").contains("R102"));
    }

    @Test
    public void documentNumberSerialResetsOnAnotherWord() {
        Activity edit = OaTest.next(OaApplyJobsTest.startProcess(OaApplyJobsTest.applyHome("T1002"), "行政类", "用印申请"));
        View form = edit.findViewById(R.id.edit_container);
        AppTest.waitUntil(() -> AppGrid.find(form, "文号") != null);
        openPicker(form, "文号");
        Activity numbers = OaTest.next(edit);
        pick(numbers.findViewById(R.id.doc_number_items), "行政发文");
        pick(numbers.findViewById(R.id.doc_number_zihao), "校办发");
        pick(numbers.findViewById(R.id.doc_number_niandu), String.valueOf(Year.now().getValue()));
        ListView serials = numbers.findViewById(R.id.doc_number_bianhao);
        // A serial is chosen first, so the test can check that a later word change clears it.
        pick(serials, "号");
        ListView words = numbers.findViewById(R.id.doc_number_zihao);
        AppTest.pick(words, "校办函");
        // Adapter position minus the first visible position gives the child index among the
        // laid-out rows.
        View word = words.getChildAt(AppGrid.position(words, "校办函") - words.getFirstVisiblePosition());
        assertTrue(AppTest.roomy((CheckBox) word.findViewById(R.id.cb)).isChecked());  // the tapped row shows its tick
        // Changing the word drops the serial choice, so no serial row is checked.
        assertEquals(ListView.INVALID_POSITION, serials.getCheckedItemPosition());
        numbers.findViewById(R.id.doc_number_sure).performClick();
        // Confirming an incomplete number is refused with a toast, and the picker stays open.
        assertEquals("请选择完整的文号", AppGrid.toast().trim());
        assertFalse(numbers.isFinishing());
    }
}
