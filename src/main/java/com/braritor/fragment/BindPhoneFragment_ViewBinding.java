/*
 * Binds the views of a BindPhoneFragment layout onto the fragment's fields, wires their events
 * back to the fragment, and undoes both in unbind. The constructor looks up each required view and
 * casts it. It also keeps its own reference to every view that got a listener, so unbind can
 * detach exactly those listeners later. Clicks on the country and next views both go to the
 * fragment's single onClick, and each text change in the phone field goes to its afterTextChanged.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class BindPhoneFragment_ViewBinding implements Unbinder {
    private BindPhoneFragment target;

    private View bindCountryView;

    private TextWatcher bindPhoneTextWatcher;
    private View bindPhoneView;
    private View bindNextView;

    @UiThread
    public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
        this.target = target;

        View view;
        target.bindAvatar = Utils.findRequiredViewAsType(source, R.id.bind_avatar, "field 'bindAvatar'", ImageView.class);
        target.bindNickname = Utils.findRequiredViewAsType(source, R.id.bind_nickname, "field 'bindNickname'", TextView.class);
        // ButterKnife puts this description string in the error it throws when the id is missing
        // from the layout, so a layout without this view fails here rather than later with a null
        // field.
        view = Utils.findRequiredView(source, R.id.bind_country, "field 'bindCountry' and method 'onClick'");
        target.bindCountry = Utils.castView(view, R.id.bind_country, "field 'bindCountry'", TextView.class);
        bindCountryView = view;
        // A debouncing listener drops repeat clicks that arrive before the previous one is
        // handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_phone, "field 'bindPhone' and method 'afterTextChanged'");
        target.bindPhone = Utils.castView(view, R.id.bind_phone, "field 'bindPhone'", EditText.class);
        bindPhoneView = view;
        bindPhoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every edit, not only after it. The CharSequence from onTextChanged
                // is cast to Editable and handed to the fragment, which holds for an EditText's
                // text.
                target.afterTextChanged(Utils.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged", 0));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(bindPhoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.bind_next, "field 'bindNext' and method 'onClick'");
        target.bindNext = Utils.castView(view, R.id.bind_next, "field 'bindNext'", TextView.class);
        bindNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneFragment target = this.target;
        // This guards against a second call. The target is copied to a local first so its fields
        // can still be cleared after this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bindAvatar = null;
        target.bindNickname = null;
        target.bindCountry = null;
        target.bindPhone = null;
        target.bindNext = null;

        // Listeners are detached through the saved view references because the fragment's fields
        // are already null at this point.
        bindCountryView.setOnClickListener(null);
        bindCountryView = null;
        ((TextView) bindPhoneView).removeTextChangedListener(bindPhoneTextWatcher);
        bindPhoneTextWatcher = null;
        bindPhoneView = null;
        bindNextView.setOnClickListener(null);
        bindNextView = null;
    }
}
