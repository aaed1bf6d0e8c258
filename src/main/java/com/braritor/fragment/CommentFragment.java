/*
 * Collects a comment or reply of up to 140 characters, sends it through the REST layer, and waits
 * for the result on the event bus. The host activity's Intent sets the mode: the type extra picks
 * comment or reply, and in reply mode the username and cid extras set the hint and the id being
 * replied to. The target id comes from the arguments that newInstance sets. A text watcher keeps a
 * live character count and hides the menu while the text is empty or too long. The menu action
 * repeats those checks before sending, and a successful SendReviewEvent requests points and closes
 * the activity.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.UserSession;
import com.braritor.base.BaseEventFragment;
import com.braritor.net.RestClient;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.net.event.review.SendReviewEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseEventFragment{
    private String targetId;
    /**
     * Static key used to read the comment type from the activity Intent; whatever launches the
     * activity must store the type under this same key.
     */
    public static String typeExtraKey = "";
    /**
     * Id of the comment being replied to, taken from the cid extra only in reply mode; otherwise
     * it stays null.
     */
    String commentId ;
    String commentType;
    @BindView(R.id.comment_content)
    EditText comment_content;
    @BindView(R.id.comment_content_count)
    TextView comment_content_count;

    /**
     * Stores the target id under extra_id, which onActivityCreated reads back from the arguments.
     */
    public static CommentFragment newInstance(String id) {
        CommentFragment topBar = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        topBar.setArguments(bundle);
        return topBar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_comment, container, false);
        // Fills comment_content and comment_content_count through CommentFragment_ViewBinding;
        // onActivityCreated relies on them being set.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("评论");
        setHasOptionsMenu(true);
        comment_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the fragment's menu, and with it the send action, while the field is
                // empty; the over-limit branch hides it again. Example: at 150 characters the
                // counter shows an excess of 10 and the menu is hidden; at 100 it shows 40
                // remaining.
                setMenuVisibility(s.length() > 0);
                int length = s.toString().length();
                if (length> 140){
                    comment_content_count.setText("已超出"+(length-140)+"字，请控制评论字数");
                    setMenuVisibility(false);
                }  else  comment_content_count.setText("剩余"+(140 - length)+"字");

            }
        });

        // The fragment must be created through newInstance; otherwise getArguments() returns null
        // and this line throws.
        targetId =getArguments().getString("extra_id");
        // If the Intent has no type extra, this gives null and the equals call below throws, so
        // the launching Intent must carry the type.
        commentType =getActivity().getIntent().getStringExtra(typeExtraKey);
        // Only the exact string "reply" turns on reply mode; for any other type, commentId stays
        // null.
        if(commentType.equals("reply")){
            String username =getActivity().getIntent().getStringExtra("username");
            commentId =getActivity().getIntent().getStringExtra("cid");
            comment_content.setHint("回复 " + username + ":");
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.release, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Runs the same empty, under-2 and over-140 checks as the watcher for any menu item. If a
     * check fails it returns true without sending, so the event counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        String content = comment_content.getText().toString();
        if(content.length()==0){
            Toast.makeText(getActivity(),"请填写内容", Toast.LENGTH_SHORT).show();
            comment_content.requestFocus();
            return ret;
        }

        if(content.length()<2){
            Toast.makeText(getActivity(),"至少2个字，请不要惜字如金呀~", Toast.LENGTH_SHORT).show();
            comment_content.requestFocus();
            return ret;
        }

        if(content.length()>140){
            Toast.makeText(getActivity(),"超过字数啦，精简一下吧~", Toast.LENGTH_SHORT).show();
            comment_content.requestFocus();
            return ret;
        }

        // Both branches send target type 20 and the same target id. Only "comment" sends a null
        // reply id; every other type, including "reply", sends commentId.
        if(commentType.equals("comment")){
            getRestMethod().sendReview(getActivity(), SendReviewEvent.class.getName(), UserSession.getCurrentUserId(getActivity()),
                    20, targetId ,null, content);
        }else {
            getRestMethod().sendReview(getActivity(), SendReviewEvent.class.getName(), UserSession.getCurrentUserId(getActivity()),
                    20, targetId ,commentId, content);
        }

        // Reached only after a send request is issued; the result arrives later in onEvent.
        ret =  super.onOptionsItemSelected(item);
        return ret;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendReviewEvent event) {
        // A positive error code shows the server message for 3000 ms and keeps the screen open, so
        // the text can be edited and sent again.
        if(event.getError() > 0){//error
            String msg = event.getMessage();
            ToastManager.getInstance().show(msg, 3000L);
            return;
        }
        // On success, points are requested with code 6, and the activity is finished right after
        // without waiting for that request's result.
        RestClient.getRestMethod().addIntegration(getActivity(), IntegrationEvent.class.getName(), 6);

        Toast.makeText(getActivity(),"评论成功",Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }
}
