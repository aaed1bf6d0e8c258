/*
 * Binds PersonalInfoFragment's view fields and click handlers to a laid-out view hierarchy, and
 * clears them again. bind hands the work to FragmentViewUnbinder. Its constructor looks up eight
 * required views by id and stores them straight into the fragment's package-private fields. It
 * then finds six clickable containers and attaches debounced listeners that forward taps to the
 * fragment's click methods. unbind reverses both steps, and it may run only once per binding.
 */
package com.braritor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braritor.slidemenuframe.R;

public class PersonalInfoFragment$$ViewBinder<T extends PersonalInfoFragment> implements ViewBinder<T> {
    @Override 
    public Unbinder bind(Finder finder, T target, Object source) {
      return new FragmentViewUnbinder<>(target, finder, source);
    }

  /**
   * Holds the target and the six clickable views for the life of one binding; a null target marks
   * the binding as cleared.
   */
  protected static class FragmentViewUnbinder<T extends PersonalInfoFragment>
        implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here only so unbind can detach their listeners, since the
     * fragment has no fields for them.
     */
    private View headView;
    private View nicknameView;
    private View phoneView;
    private View emailView;
    private View updatePwdView;
    private View thirdBindView;

    protected FragmentViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is missing from source or the view has another type,
      // Butter Knife throws, and the quoted description names the field in that error.
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.ivNicknameDot = finder.findRequiredViewAsType(source, R.id.iv_nickname_dot, "field 'ivNicknameDot'", ImageView.class);
      target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
      target.tvPhoneNumber = finder.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
      target.tvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
      target.ivQQBind = finder.findRequiredViewAsType(source, R.id.iv_qq_bind, "field 'ivQQBind'", ImageView.class);
      target.ivWeiBoBind = finder.findRequiredViewAsType(source, R.id.iv_weibo_bind, "field 'ivWeiBoBind'", ImageView.class);
      target.ivWeiXinBind = finder.findRequiredViewAsType(source, R.id.iv_weixin_bind, "field 'ivWeiXinBind'", ImageView.class);

      // These listeners capture the constructor's final target argument, not this.target, so they
      // keep reaching the fragment until unbind removes them from the views.
      headView = finder.findRequiredView(source, R.id.ll_head, "method 'clickHead'");
      headView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickHead(view);
          }
        });

      nicknameView = finder.findRequiredView(source, R.id.rl_nickname, "method 'clickNickname'");
      nicknameView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickNickname(view);
          }
        });

      phoneView = finder.findRequiredView(source, R.id.rl_phone_number, "method 'clickPhoneNumber'");
      phoneView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickPhoneNumber(view);
          }
        });

      emailView = finder.findRequiredView(source, R.id.rl_email, "method 'clickEmail'");
      emailView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickEmail(view);
          }
        });

      updatePwdView = finder.findRequiredView(source, R.id.ll_update_pwd, "method 'clickUpdatePwd'");
      updatePwdView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickUpdatePwd(view);
          }
        });

      thirdBindView = finder.findRequiredView(source, R.id.ll_third_bind, "method 'clickThirdBind'");
      thirdBindView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickThirdBind(view);
          }
        });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHead = null;
      target.ivNicknameDot = null;
      target.tvNickname = null;
      target.tvPhoneNumber = null;
      target.tvEmail = null;
      target.ivQQBind = null;
      target.ivWeiBoBind = null;
      target.ivWeiXinBind = null;

      // Detaching the listeners is what stops clicks from reaching the fragment after unbind,
      // because each listener still holds its own reference to it.
      headView.setOnClickListener(null);
      headView = null;
      nicknameView.setOnClickListener(null);
      nicknameView = null;
      phoneView.setOnClickListener(null);
      phoneView = null;
      emailView.setOnClickListener(null);
      emailView = null;
      updatePwdView.setOnClickListener(null);
      updatePwdView = null;
      thirdBindView.setOnClickListener(null);
      thirdBindView = null;

      // Nulling target last is what makes the double-unbind check above work.
      this.target = null;
    }
  }
}
