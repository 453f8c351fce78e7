/*
 * Runs the comment flow for a received order: the order's row in the list's 待评价 tab opens
 * CommentActivity, where the test fills two goods rows, attaches one picture and taps a star, then
 * submits. It then checks the server's tables and the me tab's 我的评论 list. The picture picker
 * itself is never run; its result is delivered straight to the activity. A second test checks that
 * a failing comment list still ends the refresh spinner.
 */
package cn.com.zalvara.Longevity.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.com.zalvara.Longevity.OrdersTest;
import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.ui.HomeActivity;
import cn.com.zalvara.Longevity.ui.me.MyCommentActivity;
import cn.com.zalvara.Longevity.ui.me.OrderActivity;

/**
 * Job 4: comment on a received order, from its row in the order list's "待评价" tab (the me
 * tab's 待评价 row); then the comment is in the me tab's 我的评论.
 */
public class CommentActivityTest extends OrdersTest {

    @Test
    public void commentWithPictureAndDietitianStarsThenListed() throws Exception {
        JsonObject order = order("5");
        HomeActivity home = homeOnMeTab();
        OrderActivity orders = fromMeTab(home, R.id.ll_wait_evaluate, OrderActivity.class);
        click(orderRow(orders, order).findViewById(R.id.btn2));
        CommentActivity a = startNext(CommentActivity.class);
        // The dietitian block shows once the screen's data has loaded, so the goods rows exist
        // after this wait.
        waitFor(() -> view(a, R.id.ll_dietitian).getVisibility() == View.VISIBLE);
        RecyclerView rv = view(a, R.id.rv_comment);

        // empty text is refused
        click(view(a, R.id.btn_top_right));
        assertEquals("请填写评论内容", toast());

        click(rv.getChildAt(0).findViewById(R.id.btn_select_pic));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // A small temporary .png file serves as the picked picture, as both its path and its
        // compressed path.
        File png = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia(png.getPath());
        media.setCompressPath(png.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // A RESULT_OK return with a one-item list under EXTRA_RESULT_SELECTION is what the
        // activity reads as the picker's answer.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        idle();
        ((EditText) rv.getChildAt(0).findViewById(R.id.ed_content)).setText("牛肉干很香");
        ((EditText) rv.getChildAt(1).findViewById(R.id.ed_content)).setText("燕麦片不错");
        View star = rv.getChildAt(0).findViewById(R.id.star);
        // A press and release at (1, 1) on row 0's star bar gives the rank stored as "1" below.
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        click(view(a, R.id.btn_top_right));
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());

        // Submitting moves the order's btn to "6" and stores one comment per goods row, two here,
        // plus one dietitian score.
        assertEquals("6", order.get("btn").getAsString());
        List<JsonObject> comments = server.db.where("goods_comment", "order_id", order.get("order_id").getAsString());
        assertEquals(2, comments.size());
        assertEquals(1, server.db.where("dietitian_score", "order_id", order.get("order_id").getAsString()).size());
        JsonObject beef = server.db.find("goods_comment", "content", "牛肉干很香");
        // The beef comment carries the one attached picture.
        assertEquals(1, beef.get("img").getAsJsonArray().size());
        assertEquals("1", beef.get("goods_rank").getAsString());

        MyCommentActivity mine = fromMeTab(home, R.id.ll_my_comment, MyCommentActivity.class);
        RecyclerView list = view(mine, R.id.rv_evaluate);
        // The list loads asynchronously, so one row is awaited before the other is checked.
        waitFor(() -> row(list, "燕麦片不错") != null);
        assertNotNull(row(list, "牛肉干很香"));
        // the first page is there once
        assertEquals(server.db.where("goods_comment", "user_id", "1").size(), list.getAdapter().getItemCount());
    }

    @Test
    public void myCommentsEndTheirSpinnerWhenTheServerFails() {
        // The failure is set before the screen opens, so its very first load fails.
        server.failWith(Config.MY_COMMENT_LIST, 500);
        MyCommentActivity mine = fromMeTab(homeOnMeTab(), R.id.ll_my_comment, MyCommentActivity.class);
        SmartRefreshLayout refresh = view(mine, R.id.refreshLayout);
        waitFor(() -> refresh.getRefreshHeader().getView().getVisibility() == View.GONE);
    }
}
