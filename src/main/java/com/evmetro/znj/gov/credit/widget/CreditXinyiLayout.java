/*
 * Row layout that shows four text values (name, project, method, unit) plus an action label that
 * appears only for three specific names. ButterKnife binds the child views once inflation
 * finishes, so setData and the click handler depend on onFinishInflate having run first. A click
 * on the action label reports the label's current text to an optional EventCallBack.
 */
package com.evmetro.znj.gov.credit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class CreditXinyiLayout extends LinearLayout {

    @BindView(R.id.tv_xinyi_name)
    TextView xinyiNameTv;
    @BindView(R.id.tv_iv_right)
    TextImageView xinyiRightTv;
    @BindView(R.id.tv_xinyi_project)
    TextView xinyiProjectTv;
    @BindView(R.id.tv_xinyi_method)
    TextView xinyiMethodTv;
    @BindView(R.id.tv_xinyi_unit)
    TextView xinyiUnitTv;

    EventCallBack eventCallBack;
    private Context context;

    public CreditXinyiLayout(Context context) {
        this(context, null);
        init(context);
    }

    public CreditXinyiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);

    }

    public CreditXinyiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {

    }

    public void setEventCallBack(EventCallBack eventCallBack) {
        this.eventCallBack = eventCallBack;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until here because the child views only exist after inflation; binding
        // earlier would find no views for the required ids.
        ButterKnife.bind(this, this);
        initView();
    }

    public void initView() {
        // The text is read at click time, so the callback gets whichever label setData last chose;
        // with no callback registered, the click is ignored.
        xinyiRightTv.setOnClickListener(view -> {
            String text = xinyiRightTv.getText().toString();
            if (eventCallBack == null) return;
            eventCallBack.eventClick(text);
        });
    }

    public void setData(String tvName, String tvProject, String tvMethod, String tvUnit) {
        xinyiNameTv.setText(tvName);
        xinyiProjectTv.setText(tvProject);
        xinyiMethodTv.setText(tvMethod);
        xinyiUnitTv.setText(tvUnit);

        // Example: a name matching none of the three hides the label and leaves its text as an
        // earlier call set it, so an old label survives only while hidden.
        xinyiRightTv.setVisibility((
                "信易阅".equals(tvName) ||
                        "信易医".equals(tvName) ||
                        "信易租".equals(tvName)
        ) ? View.VISIBLE : View.GONE);

        if ("信易阅".equals(tvName)) {
            xinyiRightTv.setText("借阅证");
        } else if ("信易医".equals(tvName)) {
            xinyiRightTv.setText("预约挂号");
        } else if ("信易租".equals(tvName)) {
            xinyiRightTv.setText("公共自行车");
        }
    }

     @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public interface EventCallBack {
        void eventClick(String eventName);
    }
}
