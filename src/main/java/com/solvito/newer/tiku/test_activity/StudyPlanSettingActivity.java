/*
 * Screen for creating or adjusting a study plan: the user picks an exam date, an exam province,
 * one to four subjects each with a daily question count, and an optional daily calendar reminder
 * time. On start, background runnables load the province list and the subject list; in adjust mode
 * (Type 1), the plan's details are fetched once the subject list arrives and are merged into the
 * subject selection. The picker dialogs, written as inner classes, write the user's choice into
 * shared activity fields (examDate, examTime, examAdress, list) and then call modifyInfo and
 * changeSubmit to refresh the summary line and the submit button. Submit validates the inputs,
 * updates the calendar events, and posts the plan as JSON on a worker thread. Handlers return each
 * result to the main thread, and a successful save stores the reminder settings under keys
 * suffixed with the plan id.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.util.BaseUtils;
import com.solvito.newer.tiku.util.CalendarReminderUtils;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.CityInfo;
import com.solvito.tiku.info.ProviceInfo;
import com.solvito.tiku.info.SubjectDateInfo;
import com.solvito.tiku.info.SubjectPlan;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.PermissionsChecker;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.MyToast;
import com.kyleduo.switchbutton.ColorUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 复习计划设置详情页面
 */
public class StudyPlanSettingActivity extends BaseActivity {
    /**
     * Whether the daily calendar reminder is on. It mirrors the switch and is saved as "ischecked"
     * plus the plan id after a successful save.
     */
    private boolean ischecked = true;
    //为true时从明天开始提醒
    private boolean isDone = false;
    /**
     * Codes for handlerAdress. SUCCESS2, SUCCESS3 and SUCCESS4 reuse the same numbers, which works
     * because each Handler only receives the messages sent to it.
     */
    private static final int Adress_SUCCESS = 1;
    private static final int Adress_FAILED = 2;

    /**
     * Package-private so the generated view injector can assign them directly.
     */
    @InjectView(R.id.switch_btn)
    SwitchButton mSwitchButton;
    @InjectView(R.id.exam_time)
    TextView mExamTime;
    @InjectView(R.id.set_exam_date)
    TextView mSetExamDate;
    @InjectView(R.id.exam_date)
    TextView mExamDate;
    @InjectView(R.id.set_exam_adress)
    TextView mSetExamAdress;
    @InjectView(R.id.exam_adress)
    TextView mExamAdress;
    @InjectView(R.id.set_exam_subject)
    TextView mSetExamSubject;
    @InjectView(R.id.planinfo)
    TextView mPlaninfo;//已设置每日答题量 15 道，坚持 41 天，轻松过考～
    @InjectView(R.id.submit)
    TextView mSubmit;
    @InjectView(R.id.recycler)
    RecyclerView mRecyclerView;
    @InjectView(R.id.set_time_text)
    TextView set_time_text;

    /**
     * Chosen exam date as yyyy-MM-dd; it stays null until a date is picked or loaded from the
     * plan.
     */
    private String examDate;
    /**
     * Reminder time as HH:mm; the requests send it with ":00" seconds appended.
     */
    private String examTime = "22:00";
    /**
     * Exam province name as shown in the wheel; when saving, it is matched by name against
     * proviceInfoList to find its id.
     */
    private String examAdress;
    /**
     * sdf parses and formats yyyy-MM-dd dates and sdf1 formats HH:mm times; both are created in
     * onCreate before any picker can use them.
     */
    private SimpleDateFormat sdf;

    private SimpleDateFormat sdf1;

    /**
     * Daily count choices, each a number followed by 道; code recovers the number by removing that
     * suffix.
     */
    private List<String> mNumList = new ArrayList<>();
    /**
     * Index in list of the subject whose count the NumWheelDialog edits; set when that row's count
     * is tapped.
     */
    private int mPosition = 0;

    private DateWheelDialog mWheelDialog;
    private TimeWheelDialog mTimeWheelDialog;
    private AdressWheelDialog mAdressWheelDialog;
    private SubjectDialog mSubjectDialog;
    private NumWheelDialog mNumDialog;
    /**
     * RecyclerAdapter keeps this same list instance, so list is cleared and refilled in place
     * rather than replaced; it holds only the selected subjects.
     */
    private RecyclerAdapter mAdapter;
    private List<SubjectInfo> list;

    /**
     * 0 creates a plan and 1 adjusts the plan identified by myPlanId; submit treats every value
     * except 1 as a new plan.
     */
    private int type;
    private int myPlanId;//计划Id，未传入时为-1
    private PermissionsChecker mChecker; // 权限检测器
    private MyDialog mMydialog;

    /**
     * Filled by GetUserPlanRunnable; the SUCCESS3 case reads mSubjectPlans to restore the saved
     * subjects and counts.
     */
    private List<SubjectPlan> mSubjectPlans;
    private List<SubjectDateInfo> mSubjectDateInfos;
    /**
     * Every subject offered, as loaded by SlidingMenuExamListRunnable; SubjectDialog toggles
     * isSelect on these same objects.
     */
    List<SubjectInfo> mSubjectInfos;
    /**
     * Plan length in days, counted inclusively; it is taken from the server in adjust mode and
     * recomputed by modifyInfo. BeginDate is the plan's yyyy-MM-dd start date.
     */
    private int totalDays;
    private String BeginDate;
    private int PlanId;
    /**
     * planId (default -1) and Type are read before initView, because initView uses myPlanId to
     * restore the saved switch state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.new_activity_study_plan_setting);
        mChecker = new PermissionsChecker(this);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf1 = new SimpleDateFormat("HH:mm");
        myPlanId = getIntent().getIntExtra("planId", -1);
        type = getIntent().getIntExtra("Type", 0);
        // Any other Type leaves the title as it was.
        if(type==0){
            setTitle("设置计划");
        }else if(type==1){
            setTitle("调整计划");
            isDone = getIntent().getBooleanExtra("isDone", false);
        }
        mMydialog = new MyDialog(this, R.style.dialog);
        initView();
    }

    /**
     * Posted by SlidingMenuExamListRunnable when the subject list has loaded or has failed to
     * load.
     */
    private final int SUECESS = 0x111;
    private final int FAILED = 0x222;
    // 定义获取列表数据的Handler
    private Handler mHandler = new Handler() {
        // Plan details are requested only after the subject list has loaded, because SUCCESS3
        // marks the saved subjects by matching their ids against mSubjectInfos.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUECESS:
                    if(type==1){
                        mMydialog.setTextTip("加载中");
                        mMydialog.show();
                        Utils.executeTask(new GetUserPlanRunnable());//根据计划id获取计划详情
                    }
                    break;
                case FAILED:
                    break;
            }
        }
    };
    /**
     * Styles the reminder switch, restores its state, sets up the selected-subject list, then
     * starts both background loads. The switch state is restored before its listener is attached,
     * so restoring it neither logs an event nor opens TipDialog.
     */
    private void initView() {

        mSubjectPlans = new ArrayList<>();
        mSubjectDateInfos = new ArrayList<>();
        mSubjectInfos = new ArrayList<>();
        mSwitchButton.setAnimationDuration(300);  // 设置滑动动画时长 ms
        mSwitchButton.setBackMeasureRatio(2.5f);  // 设置背景长度为滑动按钮长度的2.5倍
        mSwitchButton.setThumbRadius(Utils.dip2px(this, 10));
        mSwitchButton.setThumbSize(Utils.dip2px(this, 20), Utils.dip2px(this, 20)); // 设置滑动按钮尺寸
        // generate ThumbColors
        mSwitchButton.setThumbColor(ColorUtils.generateThumbColorWithTintColor(getResources().getColor(R.color.new_head_bg)));
        mSwitchButton.setBackColor(ColorUtils.generateBackColorWithTintColor(Color.parseColor("#CCCCCC")));
        // A new plan starts with reminders on; an existing plan restores its last saved choice,
        // and is off if nothing was saved.
        if (myPlanId == -1) {
            mSwitchButton.setChecked(ischecked);
        } else {
            ischecked = MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).getbooleanValue("ischecked" + myPlanId, false);
            mSwitchButton.setChecked(ischecked);
        }
        // Grey text and a non-clickable time row mark that no reminder time applies while the
        // switch is off.
        if (ischecked) {
            set_time_text.setTextColor(Color.parseColor("#999999"));
            mExamTime.setTextColor(Color.parseColor("#666666"));
            mExamTime.setClickable(true);
        } else {
            set_time_text.setTextColor(Color.parseColor("#cccccc"));
            mExamTime.setTextColor(Color.parseColor("#cccccc"));
            mExamTime.setClickable(false);
        }
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Logs an analytics event on every toggle, in either direction.
                MobclickAgent.onEvent(StudyPlanSettingActivity.this,"plan_open_calendar");
                ischecked = isChecked;
                if(ischecked){
                    set_time_text.setTextColor(Color.parseColor("#999999"));
                    mExamTime.setTextColor(Color.parseColor("#666666"));
                    mExamTime.setClickable(true);
                }else{
                    set_time_text.setTextColor(Color.parseColor("#cccccc"));
                    mExamTime.setTextColor(Color.parseColor("#cccccc"));
                    mExamTime.setClickable(false);
                    // Turning the switch off asks for confirmation; if the user keeps the
                    // reminder, the dialog checks the switch again, which runs this listener once
                    // more with true.
                    TipDialog mTipDialog = new TipDialog(StudyPlanSettingActivity.this);
                    mTipDialog.show();
                }
                // Called only to refresh the button background; none of changeSubmit's checks
                // depend on the switch.
                changeSubmit();
            }
        });
        mNumList.add("5道");
        mNumList.add("10道");
        mNumList.add("15道");
        mNumList.add("20道");
        mNumList.add("30道");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list = new ArrayList<>();
        // The adapter shares list, so later edits only need notifyDataSetChanged.
        mAdapter = new RecyclerAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        // Matches the default examTime of 22:00.
        mExamTime.setText("每天 22:00");
        // Both loads run off the main thread and report back through handlerAdress and mHandler.
        Utils.executeTask(new GetAdressListRunnable());
        Utils.executeTask(new SlidingMenuExamListRunnable());
    }

    /**
     * 显示日期
     */
    public void showDateDialog(String s) {
        // A dialog that is already showing is dismissed and shown again unchanged. Otherwise a new
        // one is built around s, or, when s is empty, around the date 72 hours ahead (259,200,000
        // ms), which is today plus three days and so passes the minimum that the dialog checks on
        // confirm.
        if (mWheelDialog != null && mWheelDialog.isShowing()) {
            mWheelDialog.dismiss();
        } else {
            if ("".equals(s)) {
                s = sdf.format(new Date(new Date().getTime()+1000*60*60*72));
            }
            mWheelDialog = new DateWheelDialog(this, s);
        }
        mWheelDialog.show();
    }

    /*
     * 显示时间
     */
    public void showTimeDialog(String s) {
        // A dialog that is already showing is dismissed and reused; in every other case a new one
        // is created. Either way its wheels are moved to s, or to the current HH:mm when s is
        // empty.
        if (mTimeWheelDialog != null && mTimeWheelDialog.isShowing()) {
            mTimeWheelDialog.dismiss();
        } else {
            mTimeWheelDialog = new TimeWheelDialog(this);
        }
        if ("".equals(s)) {
            mTimeWheelDialog.setCurrent(sdf1.format(new Date()));
        }else{
            mTimeWheelDialog.setCurrent(s);
        }
        mTimeWheelDialog.show();
    }

    public void showAdressDialog(String s) {
        // Returns without opening a dialog while the province list is still loading or has failed
        // to load.
        if (provices.isEmpty()) {
            return;
        }
        if (mAdressWheelDialog != null && mAdressWheelDialog.isShowing()) {
            mAdressWheelDialog.dismiss();
        } else {
            mAdressWheelDialog = new AdressWheelDialog(this);
        }
        // setCurrent reads provices.get(0) for an empty value, so the dialog is not opened until
        // the province list has loaded.
        mAdressWheelDialog.setCurrent(s);
        mAdressWheelDialog.show();
    }

    private void showSubjectDialog() {
        // The dialog is created once and reused, so its adapter keeps pointing at mSubjectInfos; a
        // tap while it is already showing does nothing.
        if (mSubjectDialog != null && mSubjectDialog.isShowing()) {
            return;
        } else {
            if (mSubjectDialog == null) {
                mSubjectDialog = new SubjectDialog(this);
            }
            mSubjectDialog.show();
        }
    }

    /**
     * A new dialog is built for each opening. The row text arrives as 每日 plus the count, for
     * example 每日15道; removing the prefix leaves 15道, which matches an entry of mNumList.
     */
    private void shwoNumDialog(String s) {
        if (mNumDialog != null && mNumDialog.isShowing()) {
            return;
        } else {
            mNumDialog = new NumWheelDialog(this);
            if(TextUtils.isEmpty(s)){
                mNumDialog.setCurrent("");
            }else{
                mNumDialog.setCurrent(s.replace("每日",""));
            }
            mNumDialog.show();
        }
    }
    @OnClick(R.id.exam_time)
    void setExamTime1() {
        showTimeDialog(examTime);
    }

    /**
     * The placeholder row always opens at the default date, three days ahead.
     */
    @OnClick(R.id.set_exam_date)
    void setExamdate() {
        showDateDialog("");
    }

    /**
     * Reopens the picker at the chosen date unless that date is already before today, in which
     * case the three-days-ahead default is used. A parse failure, including a null examDate, is
     * caught here and no dialog opens.
     */
    @OnClick(R.id.exam_date)
    void setExamdate1() {
        try {
            if(sdf.parse(examDate).getTime()-sdf.parse(sdf.format(new Date())).getTime()<0){
                showDateDialog("");
            }else{
                showDateDialog(examDate);
            }
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.set_exam_adress)
    void setExamAdress() {
        showAdressDialog("");
    }

    @OnClick(R.id.exam_adress)
    void setExamAdress1() {
        // Opens the province wheel positioned at the current province.
        showAdressDialog(examAdress);
    }

    @OnClick(R.id.set_exam_subject)
    void setExamSubject() {
        // Does nothing until the subject list has loaded.
        if(mSubjectInfos!=null&&mSubjectInfos.size()>0){
            showSubjectDialog();
        }
    }

    /**
     * A required item counts as missing while its placeholder view is still visible, because each
     * picker hides its placeholder once a value is confirmed. Every selected subject must also
     * have a count.
     */
    @OnClick(R.id.submit)
    void submit() {
        if (mSetExamDate.isShown()) {
            MyToast.show(StudyPlanSettingActivity.this, "请设置考试时间", Toast.LENGTH_LONG);
            return;
        }
        if (mSetExamAdress.isShown()) {
            MyToast.show(StudyPlanSettingActivity.this, "请设置考试地点", Toast.LENGTH_LONG);
            return;
        }
        if (mSetExamSubject.isShown()) {
            MyToast.show(StudyPlanSettingActivity.this, "请设置考试科目", Toast.LENGTH_LONG);
            return;
        }
        for(int i = 0;i<list.size();i++){
            if(TextUtils.isEmpty(list.get(i).exerciseNum)){
                MyToast.show(StudyPlanSettingActivity.this, "请设置答题量", Toast.LENGTH_LONG);
                return;
            }
        }
        // With reminders on, saving needs both calendar permissions. If either is missing,
        // PermissionsActivity is started and this tap saves nothing, so the user must submit again
        // after granting them.
        if (ischecked) {
            String[] mStringArray = new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
            if (mChecker.lacksPermissions(mStringArray)) {
                PermissionsActivity.startActivityForResult(this, 0, 1, mStringArray);
            }else{
                if (ischecked) {
                    addCalender2();
                } else {
                    removeCalendar();
                }
                // The button stays disabled until a Handler reports the result; a new plan that
                // saves successfully closes the activity instead.
                mSubmit.setClickable(false);
                mMydialog.setTextTip("正在保存中");
                mMydialog.show();
                if(type==1){
                    Utils.executeTask(new ModifyPlanRunnable());//修改学习计划
                }else{
                    MobclickAgent.onEvent(StudyPlanSettingActivity.this,"plan_set_goals");
                    Utils.executeTask(new AddPlanRunnable());//添加学习计划
                }
            }
        } else {
            // With reminders off, only an adjusted plan has old events to delete. A missing
            // permission starts the request, but the save below still goes ahead.
            if(type==1){
                String[] mStringArray = new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
                if (mChecker.lacksPermissions(mStringArray)) {
                    PermissionsActivity.startActivityForResult(this, 0, 1, mStringArray);
                }else{
                    removeCalendar();
                }
            }
            mSubmit.setClickable(false);
            mMydialog.setTextTip("正在保存中");
            mMydialog.show();
            if(type==1){
                Utils.executeTask(new ModifyPlanRunnable());//修改学习计划
            }else{
                MobclickAgent.onEvent(StudyPlanSettingActivity.this,"plan_set_goals");
                Utils.executeTask(new AddPlanRunnable());//添加学习计划
            }
        }
    }

    /**
     * Runs the same checks as submit, in the same order, but only changes the button background:
     * normal while anything is missing, focus once everything is set.
     */
    private void changeSubmit() {
        if (mSetExamDate.isShown()) {
            mSubmit.setBackgroundResource(R.drawable.study_start_setting_bottom_btn_normal);
            return;
        }
        if (mSetExamAdress.isShown()) {
            mSubmit.setBackgroundResource(R.drawable.study_start_setting_bottom_btn_normal);
            return;
        }
        if (mSetExamSubject.isShown()) {
            mSubmit.setBackgroundResource(R.drawable.study_start_setting_bottom_btn_normal);
            return;
        }
        for(int i = 0;i<list.size();i++){
            if(TextUtils.isEmpty(list.get(i).exerciseNum)){
                mSubmit.setBackgroundResource(R.drawable.study_start_setting_bottom_btn_normal);
                return;
            }
        }
        mSubmit.setBackgroundResource(R.drawable.study_start_setting_bottom_btn_focus);
    }

    //添加计划事件处理
    private Handler mHandler2 = new Handler() {
        // SUCCESS2 arrives after AddPlanRunnable has set myPlanId to the new id, so the reminder
        // settings are stored under the new plan's keys before the activity returns RESULT_OK and
        // closes.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch(what){
                case SUCCESS2:
                    MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).setbooleanValue("ischecked" + myPlanId, ischecked);
                    MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).setValue("endDate" + myPlanId, examDate);
                    MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).setValue("RemindTime" + myPlanId, examTime);
                    mMydialog.dismiss();//取消提示框
                    MyToast.show(StudyPlanSettingActivity.this, "设置成功", Toast.LENGTH_LONG);//弹出提示提示
                    setResult(RESULT_OK);
                    finish();
                    break;
                case FAILED2:
                    // Re-enables the button so the user can submit again.
                    mSubmit.setClickable(true);
                    mMydialog.dismiss();//取消提示框
                    MyToast.show(StudyPlanSettingActivity.this, "设置失败，请重新提交", Toast.LENGTH_LONG);//弹出提示提示
                    break;

            }
        };
    };


    /**
     * Recomputes the summary from the selected counts and the plan's length in days. The count is
     * the sum of each set exerciseNum without its 道 suffix: 15道 and 10道 give 25. totalDays counts
     * both ends: when examDate is 40 days after BeginDate, the millisecond difference divided down
     * to whole days is 40, plus 1 gives 41.
     */
    private void modifyInfo(){

        int num = 0;
        for(int i = 0;i<list.size();i++){
            if(!TextUtils.isEmpty(list.get(i).exerciseNum)){
                num += Integer.parseInt(list.get(i).exerciseNum.replace("道",""));
            }
        }
        try {
            // A new plan gets today as BeginDate on the first call, and that date stays fixed on
            // later calls.
            if(TextUtils.isEmpty(BeginDate)){
                BeginDate = sdf.format(new Date());
            }
            // Without a date nothing is computed and the summary is left as it was.
            if(TextUtils.isEmpty(examDate)){
                return;
            }
            Date d1 = sdf.parse(BeginDate);
            Date d2 = sdf.parse(examDate);
            long diff = d2.getTime() - d1.getTime();
            totalDays = (int) (diff/ 1000 / 60 / 60 / 24) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The summary is rewritten only when the total count is non-zero and a date is set; the
        // HTML font tags show both numbers in orange.
        if (num != 0&&!TextUtils.isEmpty(examDate)) {
            mPlaninfo.setText(Html.fromHtml("已设置每日答题量 <font color= #FF7E00>" +num+"</font> 道，坚持 <font color= #FF7E00>" + totalDays + "</font> 天，轻松过考～") );
        }
    }

    //修改计划
    class ModifyPlanRunnable implements Runnable {
        /**
         * Runs on a worker thread. It builds the plan JSON from the current fields and posts it. S
         * == 1 is reported as SUCCESS4, and any other value or any exception as FAILED4.
         */
        @Override
        public void run() {
            String url = getString(R.string.url_ModifyPlan);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("PlanId", myPlanId);
                // The province id is looked up by name; 0 is sent when no province matches.
                int ProvinceId = 0;
                for (int i = 0; i < proviceInfoList.size(); i++) {
                    if (examAdress.equals(proviceInfoList.get(i).Province)) {
                        ProvinceId = proviceInfoList.get(i).ProvinceID;
                        break;
                    }
                }
                jsonObject.put("ProvinceId", ProvinceId);
                jsonObject.put("ProvinceName", examAdress);
                jsonObject.put("EndDate", examDate);
                // The server expects seconds, so 22:00 is sent as 22:00:00.
                if(TextUtils.isEmpty(examTime)){
                    jsonObject.put("RemindTime", "");
                }else{
                    jsonObject.put("RemindTime", examTime + ":00");
                }
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("SubjectId", list.get(i).id);
                    // Each count is sent as an integer, so 15道 becomes 15; submit has already
                    // checked that every selected subject has a count.
                    jsonObject2.put("QuestionNum",  Integer.parseInt(list.get(i).exerciseNum.replace("道","")));
                    jsonArray.put(jsonObject2);
                }
                jsonObject.put("SubjectPlans", jsonArray);
                String result = HttpUtil.postGetString(url, jsonObject.toString(), "UTF-8");
                JSONObject jsonObject3 = new JSONObject(result);
                int S = jsonObject3.optInt("S");
                if (S == 1) {
                    mHandler4.sendEmptyMessage(SUCCESS4);
                }else{
                    mHandler4.sendEmptyMessage(FAILED4);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mHandler4.sendEmptyMessage(FAILED4);
            }
        }
    }
    private static final int SUCCESS4 = 1;
    private static final int FAILED4 = 2;
    /**
     * Unlike adding a plan, a successful change keeps the page open and re-enables the button; the
     * reminder settings are saved under the existing plan id.
     */
    private Handler mHandler4 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch(what){
                case SUCCESS4:
                    MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).setbooleanValue("ischecked" + myPlanId, ischecked);
                    MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).setValue("endDate" + myPlanId, examDate);
                    MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).setValue("RemindTime" + myPlanId, examTime);
                    mSubmit.setClickable(true);
                    mMydialog.dismiss();//取消提示框
                    MyToast.show(StudyPlanSettingActivity.this, "修改成功", Toast.LENGTH_LONG);//弹出提示提示
                    break;
                case FAILED4:
                    mSubmit.setClickable(true);
                    mMydialog.dismiss();//取消提示框
                    MyToast.show(StudyPlanSettingActivity.this, "修改失败，请重新提交", Toast.LENGTH_LONG);//弹出提示提示
                    break;

            }
        }

        ;
    };
    private static final int SUCCESS3 = 1;
    private static final int FAILED3 = 2;
    //调整计划
    private Handler mHandler3 = new Handler(){
        // Fills the page from the loaded plan: the reminder time, the date shown as year-month-day
        // text, the province, and the saved subjects with their counts; the placeholders are
        // hidden so that submit sees every item as set.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch(what){
                case SUCCESS3:
                    mMydialog.dismiss();
                    mExamTime.setText("每天 " + examTime);
                    mSetExamDate.setVisibility(View.GONE);
                    mExamDate.setVisibility(View.VISIBLE);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                    Date date = null;
                    try {
                        date = StudyPlanSettingActivity.this.sdf.parse(examDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    mExamDate.setText(sdf.format(date));
                    mSetExamAdress.setVisibility(View.GONE);
                    mExamAdress.setVisibility(View.VISIBLE);
                    mExamAdress.setText(examAdress);
                    mSetExamSubject.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    //包括已选的、和未选的
                    for(int i = 0; i<mSubjectInfos.size();i++){
                        // Each subject is cleared first, because SlidingMenuExamListRunnable
                        // preselects the first one. A subject is then selected, given its saved
                        // count and appended to list when its id string equals a saved SubjectId,
                        // so list follows the order of mSubjectInfos.
                        mSubjectInfos.get(i).isSelect = false;
                        for(int j = 0;j<mSubjectPlans.size();j++){
                            if(mSubjectInfos.get(i).id.equals(mSubjectPlans.get(j).SubjectId + "")){
                                mSubjectInfos.get(i).isSelect = true;//设置选中
                                mSubjectInfos.get(i).exerciseNum = mSubjectPlans.get(j).QuestionNum+"道";//设置最初的答题量
                                list.add(mSubjectInfos.get(i));
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // The summary uses the sum of the saved counts and the totalDays from the
                    // server, not modifyInfo's calculation.
                    int sum = 0;
                    for(int i = 0;i<mSubjectPlans.size();i++){
                        sum+=mSubjectPlans.get(i).QuestionNum;
                    }
                    mPlaninfo.setText(Html.fromHtml("已设置每日答题量 <font color= #FF7E00>"+sum+"</font> 道，坚持 <font color= #FF7E00>"+totalDays+"</font> 天，轻松过考～"));
                    mSubmit.setText("保存设置");
                    // Every required item is now set, so the button is shown as ready.
                    mSubmit.setBackgroundResource(R.drawable.study_start_setting_bottom_btn_focus);
                    break;
                case FAILED3:
                    mMydialog.dismiss();
                    break;
            }
        }
    };
    //根据计划id获取计划详情
    class GetUserPlanRunnable implements Runnable {
        /**
         * Fetches the plan for myPlanId on a worker thread and writes its fields straight into the
         * activity before posting SUCCESS3. FAILED3 is posted when S is not 1 or when parsing
         * throws.
         */
        @Override
        public void run() {
            String url = getString(R.string.url_GetUserModifyPlan,myPlanId + "");
            try {
                HttpDownload mHttpDownload = new HttpDownload(url);
                String content = mHttpDownload.getContent();
                JSONObject jsonObject = new JSONObject(content);
                int S = jsonObject.optInt("S");
                if (S == 1) {
                    PlanId = jsonObject.optInt("PlanId");
                    String time = jsonObject.optString("RemindTime");//22:00:00
                    // The time arrives with seconds, and dropping the last three characters turns
                    // 22:00:00 into 22:00. An empty value or the text null falls back to 22:00.
                    if(TextUtils.isEmpty(time)||"null".equals(time)){
                        examTime = "22:00";
                    }else{
                        examTime = time.substring(0,time.length()-3);
                    }
                    BeginDate = jsonObject.optString("BeginDate");
                    String endDate = jsonObject.optString("EndDate");
                    // Only the part before T is kept, which gives the yyyy-MM-dd form that
                    // examDate uses elsewhere.
                    String[] split = endDate.split("T");
                    examDate = split[0];
                    examAdress = jsonObject.optString("ProvinceName");
                    totalDays = jsonObject.optInt("TotalDays");
                    // Per-day exercise records; when the array is missing, mSubjectDateInfos stays
                    // empty.
                    JSONArray jsonArray = jsonObject.optJSONArray("SubjectDateInfo");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SubjectDateInfo mSubjectDateInfo = new SubjectDateInfo();
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            mSubjectDateInfo.SubjectPlanDetailId = jsonObject2.optInt("SubjectPlanDetailId");
                            mSubjectDateInfo.PlanId = jsonObject2.optInt("PlanId");
                            mSubjectDateInfo.ExerciseDate = jsonObject2.optString("ExerciseDate");
                            mSubjectDateInfo.SubjectId = jsonObject2.optInt("SubjectId");
                            mSubjectDateInfo.PaperId = jsonObject2.optInt("PaperId");
                            mSubjectDateInfo.UserExamPaperId = jsonObject2.optInt("UserExamPaperId");
                            mSubjectDateInfo.TotalNum = jsonObject2.optInt("TotalNum");
                            mSubjectDateInfo.RightNum = jsonObject2.optInt("RightNum");
                            mSubjectDateInfo.CreateTime = jsonObject2.optString("CreateTime");
                            mSubjectDateInfo.SubjectName = jsonObject2.optString("SubjectName");
                            mSubjectDateInfo.State = jsonObject2.optInt("State");
                            mSubjectDateInfos.add(mSubjectDateInfo);
                        }
                    }
                    // The saved subjects with their daily counts, which SUCCESS3 uses to mark
                    // selections.
                    JSONArray jsonArray2 = jsonObject.optJSONArray("SubjectPlans");
                    if (jsonArray2 != null) {
                        for(int i = 0;i<jsonArray2.length();i++){
                            JSONObject jsonObject2 = jsonArray2.getJSONObject(i);
                            SubjectPlan mSubjectPlan = new SubjectPlan();
                            mSubjectPlan.SubjectPlanId = jsonObject2.optInt("SubjectPlanId");
                            mSubjectPlan.PlanId = jsonObject2.optInt("PlanId");
                            mSubjectPlan.SubjectId = jsonObject2.optInt("SubjectId");
                            mSubjectPlan.QuestionNum = jsonObject2.optInt("QuestionNum");
                            mSubjectPlan.CreateTime = jsonObject2.optString("CreateTime");
                            mSubjectPlan.SubjectName = jsonObject2.optString("SubjectName");
                            mSubjectPlans.add(mSubjectPlan);
                        }
                    }
                    mHandler3.sendEmptyMessage(SUCCESS3);
                } else {
                    mHandler3.sendEmptyMessage(FAILED3);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mHandler3.sendEmptyMessage(FAILED3);
            }
        }
    }
    //添加学习计划
    class AddPlanRunnable implements Runnable {
        /**
         * Sends the same body as ModifyPlanRunnable but with PlanId 0 and the add URL. On S == 1
         * the new plan id is read from Data into myPlanId before SUCCESS2 is posted.
         */
        @Override
        public void run() {
            String url = getString(R.string.url_AddPlan);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("PlanId",0);
                int ProvinceId = 0;
                for(int i = 0;i<proviceInfoList.size();i++){
                    if(examAdress.equals(proviceInfoList.get(i).Province)){
                        ProvinceId = proviceInfoList.get(i).ProvinceID;
                        break;
                    }
                }
                jsonObject.put("ProvinceId",ProvinceId);
                jsonObject.put("ProvinceName",examAdress);
                jsonObject.put("EndDate", examDate);
                if(TextUtils.isEmpty(examTime)){
                    jsonObject.put("RemindTime", "");
                }else{
                    jsonObject.put("RemindTime", examTime + ":00");
                }
                JSONArray jsonArray = new JSONArray();
                for(int i = 0; i<list.size();i++){
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("SubjectId", list.get(i).id);
                    jsonObject2.put("QuestionNum", Integer.parseInt(list.get(i).exerciseNum.replace("道","")));
                    jsonArray.put(jsonObject2);
                }
                jsonObject.put("SubjectPlans", jsonArray);
                String result = HttpUtil.postGetString(url, jsonObject.toString(), "UTF-8");
                JSONObject jsonObject3 = new JSONObject(result);
                int S = jsonObject3.optInt("S");
                if (S == 1) {
                    myPlanId = jsonObject3.optInt("Data");//添加成功后返回的计划Id
                    mHandler2.sendEmptyMessage(SUCCESS2);
                } else {
                    mHandler2.sendEmptyMessage(FAILED2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mHandler2.sendEmptyMessage(FAILED2);
            }
        }
    }

    /**
     * Both results arrive here without changing the UI; showAdressDialog decides whether the
     * provinces are ready by checking whether provices has entries.
     */
    private Handler handlerAdress = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Adress_SUCCESS:
                    break;
                case Adress_FAILED:
                    break;
            }
        }
    };

    /**
     * Filled in step: provices holds the names for the wheel and proviceInfoList holds the
     * matching ids and cities, so index i refers to the same province in both.
     */
    private List<String> provices = new ArrayList<>();
    private List<ProviceInfo> proviceInfoList = new ArrayList<>();


    /**
     * Uses the area JSON cached on ExamApplication when it is non-empty and downloads it
     * otherwise. Downloaded text is cached only after MsgCode 1 and a complete parse, so a failed
     * response is downloaded again next time.
     */
    class GetAdressListRunnable implements Runnable {
        @Override
        public void run() {
            String url = getString(R.string.url_province_city_list);
            try {
                HttpDownload mHttpDownload = new HttpDownload(url);
                String content = ExamApplication.getPhoneAreaContent();
                boolean isGetNetContent = false;
                if (content.equals("")) {
                    content = mHttpDownload.getContent();
                    isGetNetContent = true;
                }
                JSONObject jsonObject = new JSONObject(content);
                int S = jsonObject.optInt("MsgCode");
                if (S == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("AreaModels");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        ProviceInfo mProviceInfo = new ProviceInfo();
                        mProviceInfo.Province = jsonObject2.optString("Province");
                        mProviceInfo.ProvinceID = jsonObject2.optInt("ProvinceID");
                        // getJSONArray throws when a province has no CityList, which ends the loop
                        // with Adress_FAILED; provinces added before that point stay in both
                        // lists.
                        JSONArray jsonArray2 = jsonObject2.getJSONArray("CityList");
                        List<CityInfo> cityList = new ArrayList<>();
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                            CityInfo mCityInfo = new CityInfo();
                            mCityInfo.City = jsonObject3.optString("City");
                            mCityInfo.CityID = jsonObject3.optInt("CityID");
                            cityList.add(mCityInfo);
                        }
                        mProviceInfo.cityList = cityList;
                        provices.add(mProviceInfo.Province);
                        proviceInfoList.add(mProviceInfo);
                    }
                    if (isGetNetContent) {
                        ExamApplication.setPhoneAreaContent(content);
                    }
                    handlerAdress.sendEmptyMessage(Adress_SUCCESS);
                } else {
                    handlerAdress.sendEmptyMessage(Adress_FAILED);
                }
            } catch (Exception e) {
                handlerAdress.sendEmptyMessage(Adress_FAILED);
                e.printStackTrace();
            }
        }
    }

    /**
     * Bottom-aligned dialog with one wheel of province names. strAdress follows the wheel as it
     * moves and is written to examAdress on confirm.
     */
    public class AdressWheelDialog extends Dialog implements
            android.view.View.OnClickListener {
        private LoopView adress;
        private TextView btnPositive;
        private String strAdress;

        public AdressWheelDialog(Context context) {
            super(context, R.style.dialog);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.study_plan_adress_wheel_dialog);
            this.setCanceledOnTouchOutside(true);
            Window window = this.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            initView();
        }

        private void initView() {
            adress = (LoopView) findViewById(R.id.adress);
            btnPositive = (TextView) findViewById(R.id.btn_positive);
            btnPositive.setOnClickListener(this);
            inittimeWheelDialog();
        }

        private void inittimeWheelDialog() {

            // The items come from provices when the dialog is built, which is why showAdressDialog
            // waits until that list has entries.
            adress.setItems(provices);
            adress.setInitPosition(0);
            adress.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    strAdress = getOuterActivity().provices.get(index);
                }
            });
        }


        public void setAdress(int n) {
            adress.setCurrentPosition(n);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_positive:
                    // Hiding the placeholder and showing the value row is what submit and
                    // changeSubmit test for this item.
                    mSetExamAdress.setVisibility(View.GONE);
                    mExamAdress.setVisibility(View.VISIBLE);
                    mExamAdress.setText(strAdress);
                    examAdress = strAdress;
                    //修改提交状态
                    changeSubmit();
                    dismiss();
                    break;
            }
        }

        /**
         * An empty s selects the first province. Otherwise the wheel moves to the last index whose
         * name equals s, or to 0 when none matches, while strAdress keeps s itself.
         */
        public void setCurrent(String s) {
            if (TextUtils.isEmpty(s)) {
                setAdress(0);
                strAdress = provices.get(0);
            }else{
                int current = 0;
                for(int i = 0;i<provices.size();i++){
                    if(s.equals(provices.get(i))){
                        current = i;
                    }
                }
                setAdress(current);
                strAdress = s;
            }
        }

        final StudyPlanSettingActivity getOuterActivity() {
            return StudyPlanSettingActivity.this;
        }

    }

    /**
     * Uses the same layout and a single wheel like the province picker, but over mNumList;
     * confirming writes the chosen count into the subject at mPosition.
     */
    public class NumWheelDialog extends Dialog implements
            android.view.View.OnClickListener {
        private LoopView adress;
        private TextView btnPositive;
        private String strAdress;

        public NumWheelDialog(Context context) {
            super(context, R.style.dialog);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.study_plan_adress_wheel_dialog);
            this.setCanceledOnTouchOutside(true);
            Window window = this.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            initView();
        }

        private void initView() {
            adress = (LoopView) findViewById(R.id.adress);
            btnPositive = (TextView) findViewById(R.id.btn_positive);
            btnPositive.setOnClickListener(this);
            inittimeWheelDialog();
        }

        private void inittimeWheelDialog() {


            adress.setItems(mNumList);
            adress.setInitPosition(0);
            adress.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    strAdress = getOuterActivity().mNumList.get(index);
                }
            });
        }


        public void setAdress(int n) {
            adress.setCurrentPosition(n);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_positive:
                    // The row click sets mPosition right after this dialog is shown, so by the
                    // time the user confirms it already names the tapped row.
                    list.get(mPosition).exerciseNum = strAdress;
                    mAdapter.notifyDataSetChanged();
                    //已设置每日答题量 15 道，坚持 41 天，轻松过考～
                    modifyInfo();
                    //修改提交状态
                    changeSubmit();
                    dismiss();
                    break;
            }
        }

        /**
         * An empty s selects the first entry and stores it as strAdress. A non-empty s such as 15道
         * moves the wheel to its match, or to 0 when none matches, and is kept as strAdress.
         */
        public void setCurrent(String s) {
            if (TextUtils.isEmpty(s)) {
                setAdress(0);
                strAdress = mNumList.get(0);
            }else {
                int current = 0;
                for(int i = 0;i<mNumList.size();i++){
                    if(s.equals(mNumList.get(i))){
                        current = i;
                    }
                }
                setAdress(current);
                strAdress = s;
            }
        }

        final StudyPlanSettingActivity getOuterActivity() {
            return StudyPlanSettingActivity.this;
        }

    }

    /**
     * Hour wheel 0-23 and minute wheel 0-59. Each item's index equals its value, so wheel
     * positions convert directly to numbers and back.
     */
    public class TimeWheelDialog extends Dialog implements
            android.view.View.OnClickListener {
        private LoopView hour;
        private LoopView mins;
        private TextView btnPositive;
        private String strTime;

        public TimeWheelDialog(Context context) {
            super(context, R.style.dialog);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.study_plan_time_wheel_dialog);
            this.setCanceledOnTouchOutside(true);
            Window window = this.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            initView();
        }

        private void initView() {
            hour = (LoopView) findViewById(R.id.hour);
            mins = (LoopView) findViewById(R.id.mins);
            btnPositive = (TextView) findViewById(R.id.btn_positive);
            btnPositive.setOnClickListener(this);
            inittimeWheelDialog();
        }

        private void inittimeWheelDialog() {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                list.add(i + "");
            }
            hour.setItems(list);
            hour.setInitPosition(0);
            hour.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // strTime is rebuilt from both wheels on each move and zero-padded, so hour 7
                    // and minute 5 give 07:05.
                    strTime = getStrSetText(index, mins.getSelectedItem());
                }
            });

            List<String> list2 = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                list2.add(i + "");
            }
            mins.setItems(list2);
            mins.setInitPosition(0);
            mins.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    strTime = getStrSetText(hour.getSelectedItem(), index);
                }
            });
        }


        public void setHour(int n) {
            hour.setCurrentPosition(n);
        }

        public void setMins(int n) {
            mins.setCurrentPosition(n);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_positive:
                    // Confirming only shows and stores the time; the calendar events change later,
                    // when the plan is submitted.
                    mExamTime.setText("每天 " + strTime);
                    examTime = strTime;
                    //修改提交状态
                    changeSubmit();
                    dismiss();
                    break;
            }
        }

        public String getStrSetText(int n, int n2) {
            return getStr(n) + ":" + getStr(n2);
        }

        private String getStr(int n) {
            if (n < 10) {
                return "0" + n;
            }
            return n + "";
        }


        /**
         * s must be H:mm or HH:mm. 22:00 puts the hour wheel at 22 and the minute wheel at 0, and
         * strTime keeps s, so confirming without scrolling keeps the old time.
         */
        public void setCurrent(String s) {
            String[] split = s.split(":");
            setHour(Integer.parseInt(split[0]));
            setMins(Integer.parseInt(split[1]));
            strTime = s;
        }
    }

    /**
     * Year, month and day wheels covering the current year and the next two. The starting
     * yyyy-MM-dd string becomes wheel positions: the year as an offset from the current year, and
     * the month and day each minus one. Changing the year or month rebuilds the day wheel from
     * BaseUtils.get2Days, and strDate stays in yyyy-MM-dd form.
     */
    public class DateWheelDialog extends Dialog implements
            android.view.View.OnClickListener {
        private LoopView year;
        private LoopView month;
        private LoopView day;
        private TextView btnPositive;
        private int n_year = 0;
        private int n_month = 0;
        private int n_day = 0;
        private String strDate;

        public DateWheelDialog(Context context, String strDate) {
            super(context, R.style.dialog);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.study_plan_date_wheel_dialog);
            this.setCanceledOnTouchOutside(true);
            Window window = this.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            String[] split = strDate.split("-");
            // For example, a date in the year after the current one with month 03 and day 15 gives
            // positions 1, 2 and 14.
            n_year = Integer.parseInt(split[0]) - Calendar.getInstance().get(Calendar.YEAR);
            n_month = Integer.parseInt(split[1]) - 1;
            n_day = Integer.parseInt(split[2]) - 1;
            this.strDate = strDate;
            initView();
        }

        private void initView() {
            year = (LoopView) findViewById(R.id.year);
            month = (LoopView) findViewById(R.id.month);
            day = (LoopView) findViewById(R.id.day);
            btnPositive = (TextView) findViewById(R.id.btn_positive);
            btnPositive.setOnClickListener(this);
            inittimeWheelDialog();
        }

        private void inittimeWheelDialog() {
            List<String> year_list = new ArrayList<>();
            int year_now = Calendar.getInstance().get(Calendar.YEAR);
            for (int i = 0; i < 3; i++) {
                year_list.add((year_now + i) + "年");
            }
            year.setItems(year_list);
            year.setInitPosition(n_year);
            year.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // The old day position is read before the day items are replaced, so it can be
                    // clamped below.
                    int selectedItem = day.getSelectedItem();
                    //确定day的数量
                    List<String> day_list = new ArrayList<>();
                    int days_2 = BaseUtils.get2Days(index + Calendar.getInstance().get(Calendar.YEAR), month.getSelectedItem() + 1);
                    for (int i = 1; i <= days_2; i++) {
                        day_list.add(i + "日");
                    }
                    day.setItems(day_list);
                    //如果原来的位置超出范围。
                    if (selectedItem >= day_list.size()) {
                        // If get2Days returns 30 and day 31 (position 30) was selected, the wheel
                        // moves to position 29 and strDate uses day 30.
                        day.setCurrentPosition(day_list.size() - 1);
                        day.invalidate();
                        strDate = getStrSetText(index + Calendar.getInstance().get(Calendar.YEAR), month.getSelectedItem() + 1, day_list.size());
                    } else {
                        strDate = getStrSetText(index + Calendar.getInstance().get(Calendar.YEAR), month.getSelectedItem() + 1, selectedItem + 1);
                    }
                }
            });

            List<String> month_list = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                month_list.add(i + "月");
            }
            month.setItems(month_list);
            month.setInitPosition(n_month);
            month.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Same rebuild as in the year listener, but using the newly selected month.
                    int selectedItem = day.getSelectedItem();
                    //确定day的数量
                    List<String> day_list = new ArrayList<>();
                    int days_2 = BaseUtils.get2Days(year.getSelectedItem() + Calendar.getInstance().get(Calendar.YEAR), index + 1);
                    for (int i = 1; i <= days_2; i++) {
                        day_list.add(i + "日");
                    }
                    day.setItems(day_list);
                    //如果原来的位置超出范围。
                    if (selectedItem >= day_list.size()) {
                        day.setCurrentPosition(day_list.size() - 1);
                        day.invalidate();
                        strDate = getStrSetText(year.getSelectedItem() + Calendar.getInstance().get(Calendar.YEAR), month.getSelectedItem() + 1, day_list.size());
                    } else {
                        strDate = getStrSetText(year.getSelectedItem() + Calendar.getInstance().get(Calendar.YEAR), month.getSelectedItem() + 1, selectedItem + 1);
                    }
                }
            });

            List<String> day_list = new ArrayList<>();
            // The first day list is built for the starting year and month, so the starting day
            // position falls within it.
            int days_2 = BaseUtils.get2Days(n_year + Calendar.getInstance().get(Calendar.YEAR), n_month + 1);
            for (int i = 1; i <= days_2; i++) {
                day_list.add(i + "日");
            }
            day.setItems(day_list);
            day.setInitPosition(n_day);
            day.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // strDate is rebuilt from the year and month currently selected plus the
                    // chosen day.
                    strDate = getStrSetText(year.getSelectedItem() + Calendar.getInstance().get(Calendar.YEAR), month.getSelectedItem() + 1, index + 1);
                }
            });

        }


        @Override
        public void onClick(View view) {
            // Dates earlier than today plus three days are refused with a toast, and the dialog
            // stays open; today plus three days itself is accepted. An accepted date is shown as
            // year-month-day text, stored in examDate, and refreshes the summary.
            switch (view.getId()) {
                case R.id.btn_positive:
                    try {
                        Date date = sdf.parse(strDate);
                        // Formatting and reparsing with sdf gives today's midnight.
                        // 1000*60*60*24*3 is 259,200,000 ms, which is still within int range.
                        if(date.getTime()-(sdf.parse(sdf.format(new Date())).getTime()+1000*60*60*24*3)<0){
                            MyToast.show(StudyPlanSettingActivity.this, "最早可选时间为当前时间天+3，请重新选择", Toast.LENGTH_SHORT);
                            return;
                        }
                        // This local formatter hides the activity's HH:mm sdf1 inside this block.
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
                        mSetExamDate.setVisibility(View.GONE);
                        mExamDate.setVisibility(View.VISIBLE);
                        mExamDate.setText(sdf1.format(date));
                        examDate = strDate;
                        //已设置每日答题量 15 道，坚持 41 天，轻松过考～
                        modifyInfo();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    //修改提交状态
                    changeSubmit();
                    dismiss();
                    break;
            }
        }

        /**
         * Month and day are zero-padded, so year, 3 and 7 become year-03-07.
         */
        public String getStrSetText(int n_year, int n_month, int n_day) {
            return n_year + "-" + getStr(n_month) + "-" + getStr(n_day);
        }

        private String getStr(int n) {
            if (n < 10) {
                return "0" + n;
            }
            return n + "";
        }

    }

    /**
     * Centered list of every loaded subject. Taps toggle isSelect on the shared SubjectInfo
     * objects, and confirming rebuilds the page's list from those flags.
     */
    public class SubjectDialog extends Dialog implements View.OnClickListener{
        private RecyclerView recycler_view;
        private TextView btnPositive;
        private DialogRecyclerAdapter adapter;
        public SubjectDialog(Context context) {
            super(context, R.style.dialog);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.study_plan_subject_dialog);
            this.setCanceledOnTouchOutside(true);
            Window window=getWindow();
            window.setGravity(Gravity.CENTER);
            initView();
        }
        private void initView() {
            recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(StudyPlanSettingActivity.this, LinearLayoutManager.VERTICAL, false));
            List<SubjectInfo> list = mSubjectInfos;
            adapter = new DialogRecyclerAdapter(list);
            recycler_view.setAdapter(adapter);

            btnPositive = (TextView) findViewById(R.id.btn_positive);
            btnPositive.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_positive:
                    // The page list is refilled in place because RecyclerAdapter holds the same
                    // instance. Deselected subjects lose their count, so they start unset if
                    // chosen again; subjects that stay selected keep theirs.
                    StudyPlanSettingActivity.this.list.clear();
                    for(int i = 0;i<mSubjectInfos.size();i++){
                        if(mSubjectInfos.get(i).isSelect){
                            SubjectInfo temp = mSubjectInfos.get(i);
                            StudyPlanSettingActivity.this.list.add(temp);
                        }else{
                            mSubjectInfos.get(i).exerciseNum = "";
                        }
                    }
                    mSetExamSubject.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    //已设置每日答题量 15 道，坚持 41 天，轻松过考～
                    modifyInfo();
                    //修改提交状态
                    changeSubmit();
                    dismiss();
                    break;
            }

        }
    }

    /**
     * Shows every subject, with a highlighted background while it is selected; a selection must
     * keep between one and four subjects.
     */
    public class DialogRecyclerAdapter extends RecyclerView.Adapter<DialogRecyclerAdapter.ViewHolder> {
        private List<SubjectInfo> list;

        public DialogRecyclerAdapter(List<SubjectInfo> list) {
            this.list = list;
        }

        @Override
        public DialogRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_plan_subject_dialog_list, parent, false);
            return new DialogRecyclerAdapter.ViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes each row its own view type, so a holder is only reused
            // for the same position.
            return position;
        }

        @Override
        public void onBindViewHolder(final DialogRecyclerAdapter.ViewHolder holder, final int position) {
            holder.subject_name.setText(list.get(position).name);
            if (list.get(position).isSelect) {
                holder.subject_name.setBackgroundResource(R.drawable.study_plan_subject_dialog_item_btn_bg);
            } else {
                holder.subject_name.setBackgroundResource(R.drawable.alpha);
            }
            holder.subject_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selections are counted before the toggle. Deselecting is refused when only
                    // one subject is selected, and selecting is refused when four are already
                    // chosen.
                    int num = 0;
                    for(int i = 0;i<list.size();i++){
                        if(list.get(i).isSelect){
                            num++;
                        }
                    }
                    if (list.get(position).isSelect) {
                        if(num<=1){
                            MyToast.show(StudyPlanSettingActivity.this, "至少选择1个科目", Toast.LENGTH_LONG);
                            return;
                        }
                        list.get(position).isSelect = !list.get(position).isSelect;
                        notifyDataSetChanged();
                    } else {
                        if(num>=4){
                            MyToast.show(StudyPlanSettingActivity.this, "最多选择4个科目", Toast.LENGTH_LONG);
                            return;
                        }
                        list.get(position).isSelect = !list.get(position).isSelect;
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView subject_name;
            public ViewHolder(View itemView) {
                super(itemView);
                subject_name = (TextView) itemView.findViewById(R.id.subject_name);
            }
        }
    }

    /**
     * Lists the selected subjects with their daily count, or a prompt when the count is unset.
     * Tapping a name reopens the subject picker; tapping the count opens the count wheel for that
     * row.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
        private List<SubjectInfo> list;

        public RecyclerAdapter(List<SubjectInfo> list) {
            this.list = list;
        }

        @Override
        public RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_plan_subject_list, parent, false);
            return new RecyclerAdapter.ViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(final RecyclerAdapter.ViewHolder holder, final int position) {
            holder.exam_subject.setText(list.get(position).name);
            if(TextUtils.isEmpty(list.get(position).exerciseNum)){
                holder.set_exam_num.setText("设置答题量");
            }else{
                // The count is shown with the 每日 prefix, which shwoNumDialog removes again before
                // matching.
                holder.set_exam_num.setText("每日" + list.get(position).exerciseNum);
            }
            //设置监听
            holder.exam_subject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSubjectDialog();
                }
            });
            holder.set_exam_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(list.get(position).exerciseNum)){
                        shwoNumDialog("");
                    }else{
                        shwoNumDialog(holder.set_exam_num.getText().toString());
                    }
                    // Recorded after the dialog opens; NumWheelDialog reads it only when the user
                    // confirms.
                    mPosition = position;
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView set_exam_num;
            TextView exam_subject;
            public ViewHolder(View itemView) {
                super(itemView);
                set_exam_num = (TextView) itemView.findViewById(R.id.set_exam_num);
                exam_subject = (TextView) itemView.findViewById(R.id.exam_subject);
            }
        }
    }
    /**
     * Loads the subjects for the exam with the first one preselected, so SubjectDialog opens with
     * one subject already chosen; it then posts SUECESS or FAILED to mHandler.
     */
    class SlidingMenuExamListRunnable implements Runnable {
        @Override
        public void run() {
            String examListInfoListURL = "";
            try {
                examListInfoListURL = getExamListInfoListURL();
                HttpDownload mHttpDownload = new HttpDownload(examListInfoListURL);
                String content = mHttpDownload.getContent();
                JSONObject jsonObject = new JSONObject(content);
                int S = jsonObject.optInt("S");
                if (S == 1) {
                    JSONArray jsonArray = jsonObject.optJSONArray("SubjectEntities");
                    // When SubjectEntities is missing, optJSONArray returns null, and the
                    // resulting exception is caught and reported as FAILED.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SubjectInfo mSubjectINfo = new SubjectInfo();
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        mSubjectINfo.name = jsonObject2.optString("SubjectName");
                        mSubjectINfo.id = jsonObject2.optString("SubjectId");
                        if(i==0){
                            mSubjectINfo.isSelect = true;
                        }else{
                            mSubjectINfo.isSelect = false;
                        }
                        mSubjectInfos.add(mSubjectINfo);
                    }
                    mHandler.sendEmptyMessage(SUECESS);
                } else {
                    mHandler.sendEmptyMessage(FAILED);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(FAILED);
            }
        }

        private String getExamListInfoListURL() {
            return String.format(getString(R.string.url_slidingmenu_subject));
        }
    }

    /**
     * id is kept as text and compared with saved SubjectIds converted to text. exerciseNum holds
     * the count with its 道 suffix, or is empty while unset.
     */
    class SubjectInfo {
        String name;
        String id;
        boolean isSelect;
        String exerciseNum = "";
    }

    /**
     * Replaces the reminders with one event per day, each at examTime, from the day before
     * examDate back to today. With examDate three days after today, events are added for two days
     * ahead, for tomorrow and for today.
     */
    private void addCalendars(){
        removeCalendar();
        try{
            long millisecond = sdf.parse(examDate).getTime()-(24*60*60*1000);
            long millisecond2 = sdf.parse(sdf.format(new Date())).getTime();
            while(millisecond>=millisecond2){
                String format = sdf.format(millisecond);
                addCalendar(format+" "+examTime);
                millisecond-=(24*60*60*1000);
            }
        }catch (ParseException e){
            e.printStackTrace();
        }
    }

    /**
     * time must be yyyy-MM-dd HH:mm; if parsing fails, the event start stays 0.
     */
    private void addCalendar(String time){
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long millisecond = 0;
        try {
            millisecond = sdf1.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        CalendarReminderUtils.addCalendarEvent(this, getString(R.string.app_show_name)+ ExamApplication.subjectParentName + "今日学习任务提醒", "嗨，你制定的今日学习计划开始啦~现在打开万题库app，离过考更近一步！", millisecond, 0, "");
    }

    /**
     * Deletes events by title, which is built the same way as in the add methods, so it matches
     * the events this screen creates.
     */
    private void removeCalendar(){
        CalendarReminderUtils.deleteCalendarEvent(this, getString(R.string.app_show_name)+ ExamApplication.subjectParentName + "今日学习任务提醒");
    }

    /**
     * Result codes for mHandler2.
     */
    private static final int SUCCESS2 = 1;
    private static final int FAILED2 = 2;

    /**
     * Adds a single reminder starting today, or tomorrow when isDone, at examTime, and passes
     * examDate's midnight as yyyyMMdd'T'HHmmss'Z' text as the last argument. Nothing is added when
     * that start is not before examDate's midnight, for example when the exam is today.
     */
    private void addCalender2(){
        //先删除之前的
        removeCalendar();
        long millisecond = 0;
        String endTime = "";
        try {
            long endMillisecond = sdf.parse(examDate).getTime();
            endTime = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'").format(endMillisecond);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String date = sdf.format(new Date());
            if(isDone){
                //当前时间+24小时
                date = sdf.format(new Date(new Date().getTime()+1000*60*60*24));
            }
            millisecond = sdf1.parse(date+" "+examTime).getTime();
            if(millisecond>=endMillisecond){
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        CalendarReminderUtils.addCalendarEvent(this, getString(R.string.app_show_name)+ ExamApplication.subjectParentName + "今日学习任务提醒", "嗨，你制定的今日学习计划开始啦~现在打开万题库app，离过考更近一步！", millisecond, 0, endTime);
    }

    /**
     * Confirmation shown when the reminder switch is turned off. close leaves it off; no_close
     * turns the switch back on, and its listener then restores the time row.
     */
    public class TipDialog extends Dialog implements View.OnClickListener {
        private TextView close;//关闭按钮
        private TextView no_close;//不关闭

        public TipDialog(Context context) {
            super(context, R.style.dialog);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.study_plan_setting_tip_dialog);
            this.setCanceledOnTouchOutside(true);
            Window window = this.getWindow();
            window.setGravity(Gravity.CENTER);
            initView();
        }
        private void initView() {
            close = (TextView) findViewById(R.id.close);
            no_close = (TextView) findViewById(R.id.no_close);
            close.setOnClickListener(this);
            no_close.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.close://确认关闭
                    dismiss();
                    break;
                case R.id.no_close:   //继续执行
                    mSwitchButton.setChecked(true);//继续执行这里只需要让开关操作成开
                    dismiss();
                    break;
            }
        }
    }
}
