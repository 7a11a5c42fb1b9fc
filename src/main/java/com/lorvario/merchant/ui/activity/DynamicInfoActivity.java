/*
 * Runs a post detail screen: a header view above a list of comments, each carrying three replies,
 * with an input bar at the bottom for writing a reply. initView builds the list adapter and wraps
 * it so the header can sit above the rows, fills it through requestData, and then registers a
 * layout listener on bodyLayout. The CommentListener callback show reveals the input bar and
 * raises the keyboard. The back key or a detected keyboard close hides the bar again. The layout
 * listener works out the keyboard height from the visible window frame and scrolls the list to the
 * adapter's replyPosition.
 */
package com.lorvario.merchant.ui.activity;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.DynamicInfoAdapter;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.entity.Comment;
import com.lorvario.merchant.listener.CommentListener;
import com.lorvario.merchant.ui.view.DynamicInfoHeaderView;
import com.lorvario.merchant.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/*
 *动态详情
 */
public class DynamicInfoActivity extends BaseActivity implements CommentListener {

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.comment_send)
    TextView commentSend;
    /**
     * The input bar that updateEditTextBodyVisible shows and hides; onKeyDown reads its visibility
     * to decide whether back closes it.
     */
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    /**
     * Root layout whose global layout passes drive keyboard detection in setViewTreeObserver.
     */
    @BindView(R.id.body_layout)
    RelativeLayout bodyLayout;

    private static final int REQUEST_COUNT = 10;
    private static final int TOTAL_COUNTER = 54;
    private static int mCurrentCounter = 0;
    private List<Comment> list;
    private DynamicInfoAdapter adapter = null;
    /**
     * Wraps adapter so that header views can be placed ahead of the data rows.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Kept as a field because the layout listener scrolls through it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Last keyboard height the layout listener handled, starting at 0; a pass is ignored unless
     * the new height differs from it.
     */
    private int currentKeyboardH;
    private int screenHeight;
    private int editTextBodyHeight;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dynamic_info;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText(getResources().getString(R.string.circle_friend_info));
        adapter = new DynamicInfoAdapter(this, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white );
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark ,android.R.color.white );
        recyclerView.setFooterViewHint("拼命加载中","已经全部为你呈现了","网络不给力啊，点击再试一次吧");

        // The header is added to the wrapping adapter, not to adapter, so adapter's own positions
        // leave it out.
        DynamicInfoHeaderView mDynamicInfoHeaderView=new DynamicInfoHeaderView(this);
        mLRecyclerViewAdapter.addHeaderView(mDynamicInfoHeaderView);

        // Pull-to-refresh and load-more are both off, so the list holds only what requestData
        // supplies.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setHasFixedSize(true);

        // Must run after adapter is created, because it hands the list to adapter.setDataList.
        requestData();
        setBack();
        setViewTreeObserver();
    }


    /**
     * Builds ten Comment entries from fixed text, each with three replies, calls getCommentInfos
     * on each, and passes the whole list to the adapter in one call.
     */
    private void  requestData(){
        list = new ArrayList<>();
        for (int i=0;i<10;i++){
            Comment comment=new Comment();
            comment.title="这件衣服不错吧，明天想去中海看看--"+i;
            comment.time="12:12";
            comment.message="是大富翁发稳 大范围而服务费";
            List<Comment.ItemComment> commentList=new ArrayList<>();
            for (int j=0;j<3;j++){
                Comment.ItemComment itemComment=new Comment.ItemComment();
                itemComment.name="是的氛围";
                itemComment.name2="十点半";
                itemComment.content="都十分让人";
                commentList.add(itemComment);
            }
            comment.commentList=commentList;
            comment.getCommentInfos();
            list.add(comment);

        }

        adapter.setDataList(list);
    }

    /**
     * VISIBLE shows the bar, focuses the field and opens the keyboard; GONE hides the bar and the
     * keyboard; any other value only changes the bar's visibility.
     */
    public void updateEditTextBodyVisible(int visibility, final int commentId){

        layoutContent.setVisibility(visibility);

        if(View.VISIBLE==visibility){
            // Focus comes first so that the keyboard opened next is attached to commentEdit.
            commentEdit.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(commentEdit.getContext(), commentEdit);

        }else if(View.GONE==visibility){
            //隐藏键盘
            CommonUtils.hideSoftInput(commentEdit.getContext(), commentEdit);

        }
    }
    @Override
    public void show(String name,int position) {
        // The name argument is not passed on, and the position goes in as the commentId.
        updateEditTextBodyVisible(View.VISIBLE,position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled, and only while the bar is showing;
        // the event is then consumed, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0 && null!=layoutContent && layoutContent.getVisibility()==View.VISIBLE) {
            updateEditTextBodyVisible(View.GONE,0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Looks up the platform dimension "status_bar_height" by name and returns 0 if the platform
     * does not define it.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resId > 0) {
            result = getResources().getDimensionPixelSize(resId);
        }

        return result;
    }
    private void setViewTreeObserver() {
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        Rect r = new Rect();
                        bodyLayout.getWindowVisibleDisplayFrame(r);
                        int statusBarH = getStatusBarHeight();//状态栏高度
                        int screenH = bodyLayout.getRootView().getHeight();
                            // Forcing top to the status bar height makes the visible height below
                            // start at the same place on every pass.
                            if (r.top != statusBarH) {
                                    r.top = statusBarH;
                                }
                        // With screenH 1920, a status bar of 60 and r.bottom 1200, this gives 1920
                        // - (1200 - 60) = 780. With no keyboard and r.bottom 1920 it gives 60.
                        int keyboardH = screenH - (r.bottom - r.top);

                        // Global layout fires on every layout pass, so the work runs only when the
                        // computed height changes.
                        if(keyboardH == currentKeyboardH){//有变化时才处理
                            return;
                        }

                        currentKeyboardH = keyboardH;
                        screenHeight = screenH;//应用屏幕的高度
                        editTextBodyHeight = layoutContent.getHeight();

                        // A result under 150 px counts as no keyboard; that covers the 60 px
                        // status-bar-only case above. The bar is then hidden.
                        if(keyboardH<150){//说明是隐藏键盘的情况
                            updateEditTextBodyVisible(View.GONE,0);
                            return ;
                        }
                        //偏移列表
                        if(layoutManager != null){
                            // The +1 steps past the header view, which the wrapping adapter places
                            // ahead of adapter's rows.
                            layoutManager.scrollToPositionWithOffset(adapter.replyPosition + 1,0);
                        }
                    }
                });
    }
}
