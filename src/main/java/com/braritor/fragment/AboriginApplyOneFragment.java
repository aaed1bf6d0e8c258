/*
 * Collects the first step of a local guide application: service city, job, phone with calling
 * code, QQ, profile text and specialty tags. The default city and the stored phone number come
 * from CityManager and UserSession. City and calling code are changed through CityActivity and
 * CountryActivity, and the results arrive as EventBus events while the view exists; the fragment
 * registers in onCreateView and unregisters in onDestroyView. The job is picked from a popup list,
 * and tags toggle on click. nextStep validates the fields in order, copies them into the hosting
 * AboriginApplyActivity and asks it to show AboriginApplyTwoFragment.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.UserSession;
import com.braritor.activity.AboriginApplyActivity;
import com.braritor.activity.CityActivity;
import com.braritor.activity.CountryActivity;
import com.braritor.base.BaseFragment;
import com.braritor.bean.Country;
import com.braritor.bean.Specialties;
import com.braritor.event.CountryHolder;
import com.braritor.net.event.CitySelectedEvent;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.views.ListPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class AboriginApplyOneFragment extends BaseFragment {
    @BindView(R.id.tv_option_service)
    TextView tvOptionService;
    @BindView(R.id.tv_place_content)
    TextView tvPlaceContent;
    @BindView(R.id.rl_aborigin_place)
    RelativeLayout rlAboriginPlace;
    @BindView(R.id.tv_option_job)
    TextView tvOptionJob;
    @BindView(R.id.rl_aborigin_job)
    RelativeLayout rlAboriginJob;
    @BindView(R.id.tv_option_phone)
    TextView tvOptionPhone;
    @BindView(R.id.tv_country_type)
    TextView tvCountryType;
    @BindView(R.id.tv_number_phone)
    EditText tvNumberPhone;
    @BindView(R.id.tv_option_qq)
    TextView tvOptionQq;
    @BindView(R.id.et_aborigin_qq)
    EditText etAboriginQq;
    @BindView(R.id.et_personal_profile)
    EditText etPersonalProfile;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.tv_job_content)
    TextView tvJobContent;
    @BindView(R.id.ll_aborigin_apply_outer)
    LinearLayout llAboriginApplyOuter;
    @BindView(R.id.gl_aborigin_features)
    GridLayout glAboriginFeatures;

    private AboriginApplyActivity activity;
    private ArrayList<Specialties> specialties;
    /**
     * One listener serves the place row, the job row, the calling-code view and every other view
     * it is set on, such as the specialty tags from initFeatures.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_aborigin_place:
                    aboriginChoosePlace(view);
                    break;
                case R.id.rl_aborigin_job:
                    aboriginChooseJob(view);
                    break;
                case R.id.tv_country_type:
                    Intent intent = new Intent(getActivity(), CountryActivity.class);
                    startActivity(intent);
                    break;
                default:
                    // 特长标签：切换选中状态，状态记录在tag中
                    boolean tag = view.getTag() == null ? false : (Boolean) view.getTag();
                    view.setSelected(!tag);
                    // Selected state and tag are kept equal, but only the tag is read later by
                    // getSpecialties. For example, on the first click the tag goes from null
                    // (treated as false) to true; a second click sets it back to false.
                    view.setTag(!tag ? true : false);
                    break;
            }
        }
    };
    /**
     * Both lists stay null until onActivityCreated calls initFeatures and initJobs.
     */
    private List<String> jobList;
    private List<String> featureList;

    /**
     * Index into jobList of the last picked job. It starts at 0 and is also handed to the popup as
     * the highlighted row.
     */
    private int jobPosition = 0;
    private ListPopWindow popup;
    /**
     * Holds the id of the shown city: first the default city, then the one from CitySelectedEvent.
     * nextStep sends it as a string.
     */
    private int cityId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aborigin_apply_one, container, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView, so events only update views while they
        // exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof AboriginApplyActivity) {
            // If the host is not an AboriginApplyActivity, activity stays null, and nextStep would
            // have nowhere to send the data.
            this.activity = (AboriginApplyActivity) activity;
        }
        setTitle("基本资料");
        initViews();
        initFeatures();
        initJobs();
    }

    private void initFeatures() {
        featureList = new ArrayList<>();
        featureList.add("包打听");
        featureList.add("夜店达人");
        featureList.add("城会玩");
        featureList.add("超级吃货");
        featureList.add("颜值爆表");
        featureList.add("文艺咖");
        featureList.add("段子手");
        featureList.add("活地图");
        TextView textView;
        // One view per feature is added in list order, so grid child i matches featureList index
        // i. getSpecialties relies on this match.
        for (int i = 0; i < featureList.size(); i++) {
            textView = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.feature_grid_item, glAboriginFeatures, false);
            textView.setText(featureList.get(i));
            glAboriginFeatures.addView(textView);
            textView.setOnClickListener(clickListener);
        }
    }

    private void initJobs() {
        jobList = new ArrayList<>();
        jobList.add("白领");
        jobList.add("旅游相关");
        jobList.add("服务行业");
        jobList.add("翻译");
        jobList.add("艺术家");
        jobList.add("IT");
        jobList.add("学生");
        jobList.add("其他");
    }

    private void initViews() {

        String phoneNum = UserSession.getCurrentUserDetail(getActivity()).getUserDetail().getPhoneNum();
        // A stored number that is empty or "0" counts as none, and the field is left blank.
        if (!(TextUtils.isEmpty(phoneNum) || "0".equals(phoneNum))) {
            tvNumberPhone.setText(phoneNum);
        }
        String defaultCity = CityManager.getInstance().getDefaultCity().getCity();
        // Name and id are both taken from the default city so they describe the same city until a
        // CitySelectedEvent replaces both.
        cityId = CityManager.getInstance().getDefaultCity().getId();
        tvPlaceContent.setText(defaultCity);

        rlAboriginPlace.setOnClickListener(clickListener);
        rlAboriginJob.setOnClickListener(clickListener);
        tvCountryType.setOnClickListener(clickListener);
    }

    public void aboriginChooseJob(View view) {
        // The popup is built once with jobList and reused on every later opening.
        if (popup == null) {
            popup = new ListPopWindow(getActivity(), jobList);
        }
        popup.setClickPosition(jobPosition);
        popup.showAtLocation(tvOptionPhone);
        // Both listeners are replaced on each opening, so only one set is ever active.
        popup.setPopWindowItemClickListener(new ListPopWindow.ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvJobContent.setText(jobList.get(position));
                // The index is remembered so the next opening highlights this job.
                jobPosition = position;
            }
        });
        popup.setPopWindowDismissListener(new ListPopWindow.DismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing while the index is 0, whether nothing was picked or the first job was
                // picked, writes the first entry into the field. This means nextStep's job check
                // then passes.
                if (jobPosition == 0) {
                    tvJobContent.setText(jobList.get(jobPosition));
                }

            }
        });
    }

    public void aboriginChoosePlace(View view) {
        Intent intent = new Intent(getActivity(), CityActivity.class);
        // Passes the shown city name under default_city_request. The chosen city comes back
        // through CitySelectedEvent, not through an activity result.
        intent.putExtra("default_city_request", tvPlaceContent.getText().toString());
        startActivity(intent);
    }

    public void setCode(Country country) {
        // Adds a "+" before the code, for example code 86 shows "+86". nextStep later sends this
        // text unchanged as the area code.
        tvCountryType.setText("+" + country.getCallingcode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryHolder country) {
        setCode(country.getCountry());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CitySelectedEvent citySelectedEvent) {
        // The name and the id are updated together so the text and cityId stay in step.
        tvPlaceContent.setText(citySelectedEvent.getCity().getCity());
        cityId = citySelectedEvent.getCity().getId();
    }

    @OnClick(R.id.btn_next_step)
    public void nextStep(View view) {
        String jobContent = tvJobContent.getText().toString();
        String tvPlaceContentText = tvPlaceContent.getText().toString();
        String personalProfile = etPersonalProfile.getText().toString().trim();
        String phoneNum = tvNumberPhone.getText().toString().trim();
        String countryNum = tvCountryType.getText().toString().trim();
        String qqText = etAboriginQq.getText().toString().trim();
        // The checks run in order and stop at the first failure with a toast. Place and job are
        // compared against their placeholder texts, while phone and profile are trimmed first. QQ
        // is never checked.
        if ("请选择服务地".equals(tvPlaceContentText)) {
            showToast("请选择服务地");
        } else if ("请选择".equals(jobContent)) {
            showToast("请选择职业");
        } else if (TextUtils.isEmpty(phoneNum)) {
            showToast("请填写电话号码");
        } else if (TextUtils.isEmpty(personalProfile)) {
            showToast("请填写个人介绍");
        } else if (personalProfile.length() < 20) {
            showToast("个人介绍字数不能少于20字");
        } else {
            getSpecialties();
            // An empty selection is sent as null, not as an empty list.
            activity.setSpecialties(specialties.size() == 0 ? null : specialties);
            activity.setCityId("" + cityId);
            activity.setTvJobContent(jobContent);
            activity.setPhoneAreaCode(countryNum);
            activity.setPhone(phoneNum);
            activity.setQq(qqText);
            activity.setPersonalProfile(personalProfile);
            // Switching to the second step happens only after all fields are stored on the
            // activity.
            activity.nextContent(AboriginApplyTwoFragment.class);
        }
    }

    public void getSpecialties() {
        // The list is reused and cleared on each call, so pressing next again does not duplicate
        // tags.
        if (specialties == null) {
            specialties = new ArrayList<>();
        }
        specialties.clear();
        if (featureList == null || glAboriginFeatures.getChildCount() == 0) {
            return;
        }
        TextView textView = null;
        for (int i = 0; i < featureList.size(); i++) {
            // Tags that were never clicked have no tag and are skipped; tags clicked an even
            // number of times hold false and are also skipped.
            if (glAboriginFeatures.getChildAt(i).getTag() == null) {
                continue;
            }
            if ((boolean) glAboriginFeatures.getChildAt(i).getTag()) {
                textView = (TextView) glAboriginFeatures.getChildAt(i);
                specialties.add(new Specialties(textView.getText().toString()));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the title set in onActivityCreated each time the fragment is shown again after
        // being hidden.
        if (!hidden) {
            setTitle("基本资料");
        }
    }
}
