/*
 * Hosts the outside-person input area: an inflated layout with a container and an add button, plus
 * one active OutsidePersonContract list that decides which fields each row has. The setInput…State
 * methods create a new list of the matching kind and replace the container's contents, so rows
 * entered under the previous state are discarded. The area starts in the name-only state. getData,
 * isDataLegal and addOutsidePersonView pass the call on to whichever list is active.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.widget.outsideperson.OutsidePersonContract;

public class OutsidePersonLayout extends LinearLayout implements OutsidePersonContract {

    private FrameLayout outsidePersonContainer;
    /**
     * The active list, which is also the single child of outsidePersonContainer; each state setter
     * replaces both together.
     */
    private OutsidePersonContract outsidePersonOperation;

    public OutsidePersonLayout(Context context) {
        super(context);
        init();
    }

    public OutsidePersonLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Clears the container first so that only the newly chosen list is shown.
     */
    private void addContainer(View view) {
        outsidePersonContainer.removeAllViews();
        outsidePersonContainer.addView(view);
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_meeting_layout_outside_person, this, true);
        outsidePersonContainer = (FrameLayout) findViewById(R.id.meeting_outside_container);
        TextView addView = (TextView) findViewById(R.id.meeting_outside_input);
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new row is added only when the existing rows pass validation. An empty list
                // passes, so the first click adds a row.
                if (outsidePersonOperation != null) {
                    if (outsidePersonOperation.isDataLegal()) {
                        outsidePersonOperation.addOutsidePersonView();
                    }
                }
            }
        });
        setInputNameState();
    }

    public String getFnbry() {
        return "";
    }

    @Override
    public OutsidePersonData getData() {
        // A null list or a null result becomes an empty record, and null or empty fields become
        // "", so callers get no nulls. For example, a name-only list with rows A and B gives name
        // "A,B", phone "" and mail "".
        OutsidePersonData data = outsidePersonOperation == null ? null : outsidePersonOperation.getData();
        if (data == null) {
            data = new OutsidePersonData();
        }
        if (TextUtils.isEmpty(data.name)) {
            data.name = "";
        }
        if (TextUtils.isEmpty(data.phone)) {
            data.phone = "";
        }
        if (TextUtils.isEmpty(data.mail)) {
            data.mail = "";
        }
        return data;
    }

    @Override
    public boolean isDataLegal() {
        // False when no list is active.
        return outsidePersonOperation != null && outsidePersonOperation.isDataLegal();
    }

    @Override
    public void addOutsidePersonView() {
        if (outsidePersonOperation != null) {
            outsidePersonOperation.addOutsidePersonView();
        }
    }

    public void setInputNameState() {
        outsidePersonOperation = new OPPNameImpl(getContext());
        // The cast works because each state class is both a LinearLayout and an
        // OutsidePersonContract.
        addContainer((View) outsidePersonOperation);
    }

    public void setInputNameAndSmsState() {
        outsidePersonOperation = new OPPNameSmsImpl(getContext());
        addContainer((View) outsidePersonOperation);
    }

    public void setInputNameAndSmsAndEmailState() {
        outsidePersonOperation = new OPPNameSmsEmailImpl(getContext());
        addContainer((View) outsidePersonOperation);

    }

    public void setInputNameAndEmailState() {
        outsidePersonOperation = new OPPNameMailImpl(getContext());
        addContainer((View) outsidePersonOperation);

    }

    /**
     * Each field holds a comma-joined list with one entry per row, in row order.
     */
    public static class OutsidePersonData {
        public String name;
        public String phone;
        public String mail;
    }

}
