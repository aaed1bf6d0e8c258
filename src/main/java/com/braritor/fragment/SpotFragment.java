/*
 * Lets the user write a comment, or a reply to an existing comment, for a spot and submit it from
 * a single Release action in the toolbar. A live counter under the text box tracks the
 * 140-character limit. The Release action validates the length before sending through the rest
 * method, and the result arrives later as a CommentResultEvent on the main thread. On success the
 * fragment calls addIntegration, sets RESULT_OK on its activity and finishes it. Whether this is a
 * comment or a reply, and which comment is being replied to, come from the launching intent's
 * extras read in onActivityCreated.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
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

import com.braritor.base.BaseEventFragment;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.net.event.CommentResultEvent;
import com.braritor.net.RestClient;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpotFragment extends BaseEventFragment{
    String spotId,type;
    /**
     * Static and public, so it is shared by every instance. The launcher must put the reply type
     * under whatever key this holds when onActivityCreated runs.
     */
    public static String replyTypeKey="";

    @BindView(R.id.comment_content_count)
    TextView comment_content_count;
    @BindView(R.id.comment_content)
    EditText comment_content;

    /**
     * Kept from onCreateOptionsMenu so onOptionsItemSelected can enable it.
     */
    MenuItem releaseItem;

    /**
     * Set only when type is reply; otherwise it stays null.
     */
    String commentId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_comment, container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        setTitle("评论");

        comment_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts chars of the whole text, the same measure the submit check uses. For
                // example, 150 chars shows an overflow of 10, and 100 chars shows 40 remaining.
                int text = s.toString().length();
                if (text > 140) {
                    comment_content_count.setText("已超出" + (text - 140) + "字，请控制评论字数");
                } else {
                    comment_content_count.setText("剩余" + (140 - text) + "字");
                }
            }
        });
        // The type extra must be present in the intent, since equals is called on it here and
        // again on submit. Any value other than reply skips the hint and leaves commentId unset.
        spotId= getActivity().getIntent().getStringExtra("extra_id");
        type=getActivity().getIntent().getStringExtra(replyTypeKey);
        if(type.equals("reply")){
            String username=getActivity().getIntent().getStringExtra("username");
            commentId=getActivity().getIntent().getStringExtra("cid");
            comment_content.setHint("回复 "+username+":");
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // clear drops any items already added by the activity or other fragments, so Release is
        // the only action shown while this fragment owns the menu.
        menu.clear();
        releaseItem=menu.add(getString(R.string.release));
        MenuItemCompat.setShowAsAction(releaseItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection is treated as Release, since the menu holds only that item. Lengths
        // are checked in order: 0 asks for text, 1 asks for at least two characters, and above 140
        // asks to shorten. Each failing case keeps focus in the box and returns true to consume
        // the event.
        hideSoftKeyboard();
        String commnet=comment_content.getText().toString();
        if(commnet.length()==0){
            Toast.makeText(getActivity(),"请填写评论",Toast.LENGTH_SHORT).show();
            comment_content.requestFocus();
        }else if(commnet.length()<2){
            Toast.makeText(getActivity(),"至少2个字，请不要惜字如金呀~",Toast.LENGTH_SHORT).show();
            comment_content.requestFocus();
        }else if(commnet.length()>140){
            Toast.makeText(getActivity(),"超过字数啦，精简一下吧~",Toast.LENGTH_SHORT).show();
            comment_content.requestFocus();
        }else{
            releaseItem.setEnabled(true);
            // Only the exact type comment sends a null parent id; any other type, including reply,
            // sends commentId. spotId must parse as an int, or parseInt throws
            // NumberFormatException.
            if(type.equals("comment")){
                getRestMethod().sendComment(getActivity(), CommentResultEvent.class.getName(), Integer.parseInt(spotId),5, null, commnet);
            }else{
                getRestMethod().sendComment(getActivity(), CommentResultEvent.class.getName(), Integer.parseInt(spotId),5, commentId, commnet);
            }
            // After sending, the fragment stays open; it closes only when the success event
            // arrives.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentResultEvent event) {
        // A non-zero error leaves the screen open with the text intact, and this handler shows
        // nothing.
        if (event.getError() == 0) {
           RestClient.getRestMethod().addIntegration(getActivity(), IntegrationEvent.class.getName(),6);
            Toast.makeText(getActivity(),"评论成功",Toast.LENGTH_SHORT).show();
            // RESULT_OK is set before finish so the launching screen receives it as its activity
            // result.
            getActivity().setResult(FragmentActivity.RESULT_OK);
            getActivity().finish();
        }
    }
}
