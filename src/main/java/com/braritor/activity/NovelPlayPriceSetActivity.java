/*
 * Edits one price record: adult and child prices typed directly, plus summaries of the included
 * and excluded fees, which are edited on two sub-screens. onCreate parses the "extra_data" JSON
 * into priceSet, or starts a fresh one, and renders its fields. Tapping a fee row launches the
 * matching editor with the current values; onActivityResult stores what comes back in priceSet and
 * redraws the summary. The home button fills in a validity range when none is set, copies the
 * prices in and returns the whole record as JSON with RESULT_OK.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.base.BaseActivity;
import com.braritor.bean.PlayTag;
import com.braritor.bean.PriceSet;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;

import java.util.Calendar;
import java.util.List;

public class NovelPlayPriceSetActivity extends BaseActivity {
    @BindView(R.id.tv_adult)
    EditText tvAdult;
    @BindView(R.id.tv_child)
    EditText tvChild;
    @BindView(R.id.tv_include)
    TextView tvInclude;
    @BindView(R.id.tv_no_include)
    TextView tvNoInclude;

    /**
     * Shared record that every sub-screen result is written into and that is serialized on exit;
     * it is never null after onCreate.
     */
    PriceSet priceSet;

    /**
     * Request codes that tell onActivityResult which editor answered; they are used as case
     * labels, so they must stay constant.
     */
    final int requestIncludeCode = 1;
    final int requestNoIncludeCode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_play_price_set);
        setTitle(getIntent().getStringExtra("title"));
        ButterKnife.bind(this);
        // A leading zero is not accepted in an empty price field
        tvAdult.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both the key-down and key-up of 0 are consumed while the field is empty. Once a
                // digit is present, 0 passes through, so 10 can still be typed.
                if (tvAdult.getText().length() == 0 && keyCode == KeyEvent.KEYCODE_0) {
                    tvAdult.setText(null);
                    return true;
                }
                return false;
            }
        });
        tvChild.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (tvChild.getText().length() == 0 && keyCode == KeyEvent.KEYCODE_0) {
                    tvChild.setText(null);
                    return true;
                }
                return false;
            }
        });
        String data = getIntent().getStringExtra("extra_data");
        if(!TextUtils.isEmpty(data)) {
            priceSet = JsonUtils.parseObject(data, PriceSet.class);
            showAdultPrice(priceSet.audltprice);
            showChildPrice(priceSet.childrenprice);
            showIncludeFees(priceSet.feetags,priceSet.feemark);
            showNoIncludeFees(priceSet.feeexclusivemark);
        }else {
            priceSet = new PriceSet();
        }

    }

    private void showAdultPrice(String audltprice) {
        if (!TextUtils.isEmpty(audltprice)) {
            tvAdult.setText(audltprice);
            tvAdult.setSelection(tvAdult.length());
        }
    }

    private void showChildPrice(String childrenprice) {
        if (!TextUtils.isEmpty(childrenprice)) {
            tvChild.setText(childrenprice);
            tvChild.setSelection(tvChild.length());
        }
    }

    private void showIncludeFees(List<PlayTag> feetags, String feemark) {
        // && binds tighter than ||, so the row shows when there is at least one tag or a non-empty
        // note.
        if(feetags!=null&&feetags.size()>0||(feemark!=null&&!TextUtils.isEmpty(feemark))) {
            String feeResult = "";
            if (feetags!=null) {
                int size = feetags.size();
                StringBuilder names = new StringBuilder();
                // Joins the names with commas: tags A, B, C give "● A,B,C" followed by a newline.
                // The countdown on size leaves out the comma after the last name.
                for (PlayTag playTag : feetags) {
                    names.append(playTag.Name);
                    size--;
                    if (size > 0) {
                        names.append(",");
                    }
                }
                feeResult = "● "+names.toString() + "\n";
            }
            String fees = "";
            if (feemark != null&&!TextUtils.isEmpty(feemark)&&!feemark.equals("null")) {
                String[] strings = feemark.split("[\n]");
                fees = "";
                // Shows at most four lines of 14 characters each
                for (int i=0;i<strings.length;i++) {
                    // Example: six note lines show the first four, each cut to 14 characters plus
                    // "..." if longer. A final "● ..." follows on its own line, since the fourth
                    // line was not the last and kept its newline.
                    if (i >= 4) {
                        fees += "● " + "...";
                        break;
                    } else {
                        String str = strings[i];
                        if (str.length() > 14) {
                            str = str.substring(0, 14) + "...";
                        }

                        // No newline after the last line, so the summary does not end in an empty
                        // row.
                        fees += str + (i == strings.length - 1 ? "" : "\n");
                    }
                }
            }
            if (!TextUtils.isEmpty(fees)) {
                feeResult += fees;
            }
            tvInclude.setVisibility(View.VISIBLE);
            tvInclude.setText(feeResult);
        }else {
            tvInclude.setVisibility(View.GONE);
        }
    }

    private void showNoIncludeFees(String feeexclusivemark) {
        // Same four-line, 14-character summary as the included notes, without the tag line; an
        // empty note hides the row.
        if (!TextUtils.isEmpty(feeexclusivemark)) {
            tvNoInclude.setVisibility(View.VISIBLE);
            String[] strings = feeexclusivemark.split("[\n]");
            String fees = "";
            // Shows at most four lines of 14 characters each
            for (int i = 0; i < strings.length; i++) {
                if (i >= 4) {
                    fees += "● " + "...";
                    break;
                } else {
                    String str = strings[i];
                    if (str.length() > 14) {
                        str = str.substring(0, 14) + "...";
                    }

                    fees += str + (i == strings.length - 1 ? "" : "\n");
                }
            }
            tvNoInclude.setText(fees);
        }else {
            tvNoInclude.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.lv_price_include,R.id.lv_price_no_include})
    public void onClick(View view) {
        // Both rows share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.lv_price_include:
                Intent intent = new Intent(this,NovelPlayPriceIncludeActivity.class);
                intent.putExtra("title",getIntent().getStringExtra("title"));
                // Only values already present are passed; otherwise the editor starts from its
                // single empty bullet.
                if (!TextUtils.isEmpty(priceSet.feemark)){
                    intent.putExtra("extra_data",priceSet.feemark);
                }
                if(priceSet.feetags!=null){
                    intent.putExtra(NovelPlayPriceIncludeActivity.EXTRA_TAGS, JsonUtils.toJSONString(priceSet.feetags));
                }
                startActivityForResult(intent, requestIncludeCode);
                break;
            case R.id.lv_price_no_include:
                Intent intent1= new Intent(this,NovelPlayPriceNoIncludeActivity.class);
                intent1.putExtra("title",getIntent().getStringExtra("title"));
                if (!TextUtils.isEmpty(priceSet.feeexclusivemark)){
                    intent1.putExtra("extra_data",priceSet.feeexclusivemark);
                }
                startActivityForResult(intent1, requestNoIncludeCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave priceSet and the views untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestIncludeCode:
                    String include = data.getStringExtra("extra_data");
                    String tags = data.getStringExtra(NovelPlayPriceIncludeActivity.EXTRA_TAGS);
                    if(!TextUtils.isEmpty(tags)){
                        // The returned JSON replaces the stored tag list. The returned text is
                        // stored whether or not its extra was present, and a missing extra stores
                        // null.
                        List<PlayTag> list = JsonUtils.parseArray(tags,PlayTag.class);
                        showIncludeFees(list,include);
                        priceSet.feetags = list;
                    }else {
                        showIncludeFees(null,include);
                    }
                    priceSet.feemark = include;
                    break;
                case requestNoIncludeCode:
                    String feeexclusivemark = ""+data.getStringExtra("extra_data");
                    showNoIncludeFees(feeexclusivemark);
                    priceSet.feeexclusivemark = feeexclusivemark;
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void onHomeAsUpClick() {
        // The validity range is filled in only once, from today to the same day two years later.
        // It is written as year-month-day without zero padding; MONTH is zero-based, hence the +
        // 1.
        if(TextUtils.isEmpty(priceSet.validDateFrom)){
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            LogUtil.d("month :"+month);
            priceSet.validDateFrom = year+"-"+month+"-"+day;
            priceSet.validDateTo = (year+2)+"-"+month+"-"+day;
        }
        // Empty price fields are stored as empty strings.
        priceSet.audltprice = TextUtils.isEmpty(tvAdult.getText().toString())?"":tvAdult.getText().toString();
        priceSet.childrenprice  = TextUtils.isEmpty(tvChild.getText().toString())?"":tvChild.getText().toString();
        Intent intent = new Intent();
        // The whole record, including the fee data from the sub-screens, goes back under
        // "extra_data", the same key it was read from in onCreate.
        intent.putExtra("extra_data",JsonUtils.toJSONString(priceSet));
        setResult(RESULT_OK, intent);
        finish();
    }

}
