package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.fragment.CommentFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.views.RecommendView;

/**
 * Hosts the comment box of a product (CommentFragment, for "extra_id"), which reads its mode
 * ("comment") from this screen's extras and closes it once the comment is sent.
 */
public class CommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, CommentFragment.newInstance(getIntent().getStringExtra("extra_id"))).commit();
        }
    }

    /** 写评论 of a product page's RecommendView: this box for the product, once logged in. */
    public static RecommendView.WriteCommentListener writer(final Context context, final String productId) {
        return new RecommendView.WriteCommentListener() {
            @Override
            public void click(View view) {
                if (UserSession.isLogin(context)) {
                    context.startActivity(new Intent(context, CommentActivity.class).putExtra("extra_id", productId)
                            .putExtra(CommentFragment.typeExtraKey, "comment"));
                }
            }
        };
    }
}
