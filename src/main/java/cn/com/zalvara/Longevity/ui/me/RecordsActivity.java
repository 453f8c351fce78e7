/*
 * Lets the user edit one free-text diet record and manage a list of medical records. onCreate
 * binds the views, wires the list adapter's delete and edit callbacks, and starts both loads. Each
 * request parses its reply in an OkHttpUtils callback and switches to the UI thread before
 * touching views. Deleting reloads the list on success, while saving the diet text only shows a
 * toast. Adding or editing goes through AddMedicalActivity, and its result decides whether the
 * list is fetched again.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.MedicalListAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.MedicalBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 记录中心: 饮食记录 and 病历本. AddMedicalActivity returns 10 after a save, which reloads the list.
 */
public class RecordsActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.ed_records)
    EditText edRecords;
    @BindView(R.id.btn_save)
    FancyButton btnSave;
    @BindView(R.id.rv_medical)
    RecyclerView rvMedical;
    /**
     * Created once in onCreate; getMedical later swaps its data with setNewData.
     */
    private MedicalListAdapter adapter;
    /**
     * Replaced as a whole on each successful getMedical. The adapter callbacks read this field at
     * tap time, so a position indexes the same list the adapter shows.
     */
    private List<MedicalBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);
        ButterKnife.bind(this);
        tvTitle.setText("记录中心");
        btnTopRight.setText("添加病历");
        rvMedical.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty list, so rows appear only after getMedical succeeds.
        adapter = new MedicalListAdapter(R.layout.item_medical_list, list, new MedicalListAdapter.CallBack() {
            @Override
            public void onDel(int pos) {
                // Only the record id is sent. The row is not removed here; it goes away when the
                // reload triggered by delMedical returns.
                delMedical(list.get(pos).getId());
            }

            @Override
            public void onEdit(int pos) {
                Intent intent = new Intent(RecordsActivity.this, AddMedicalActivity.class);
                intent.putExtra("type", "edit");
                // The whole record is serialized with gson under data, with type edit, and the
                // same request code 0 is used as for adding.
                intent.putExtra("data", gson.toJson(list.get(pos)));
                startActivityForResult(intent, 0);
            }
        });
        rvMedical.setAdapter(adapter);
        // Both requests start together and may finish in either order; they write to different
        // views.
        getRecords();
        getMedical();
    }

    /**
     * 获取饮食记录
     */
    public void getRecords() {
        // Unlike the other three requests, this one passes no loading object.
        OkHttpUtils.post(Config.GET_RECORDS, "para", HttpSend.getRecords(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject obj = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(obj)) {
                        // A successful reply must carry data.content, which is copied as a string
                        // into the editor.
                        edRecords.setText(obj.getAsJsonObject("data").get("content").getAsString());
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void getMedical() {
        OkHttpUtils.post(loading, Config.MEDICAL_LIST, "para", HttpSend.medicalList(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject obj = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(obj)) {
                        // Reassigns the field rather than changing the old list in place, then
                        // hands the new list to the adapter.
                        list = gson.fromJson(obj, MedicalBean.class).getData();
                        adapter.setNewData(list);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void delMedical(String id) {
        OkHttpUtils.post(loading, Config.MEDICAL_DEL, "para", HttpSend.medicalDel(pref.getUserId(), id), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject obj = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(obj)) {
                        // The toast appears before the reload returns, so the deleted row can stay
                        // visible briefly.
                        ToastUtils.Toast(RecordsActivity.this, "删除成功");
                        getMedical();
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * 设置饮食记录
     */
    public void setRecords() {
        // Sends the trimmed editor text. Its only caller, onViewClicked, has already checked that
        // text with MyUtils.isString.
        OkHttpUtils.post(loading, Config.SET_RECORDS, "para", HttpSend.setRecords(pref.getUserId(), edRecords.getText().toString().trim()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject obj = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(obj)) {
                        // Only a toast follows; nothing is reloaded and the editor keeps its text.
                        ToastUtils.Toast(RecordsActivity.this, "保存成功");
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                Intent intent = new Intent(this, AddMedicalActivity.class);
                intent.putExtra("type", "add");
                // Uses request code 0, the same as the edit path; onActivityResult does not tell
                // the two apart.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_save:
                // The trimmed text must pass MyUtils.isString; otherwise a toast asks for a diet
                // record and nothing is sent.
                if (MyUtils.isString(edRecords.getText().toString().trim())) {
                    setRecords();
                } else {
                    ToastUtils.Toast(this, "请填写饮食记录");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 reloads, and requestCode is ignored. A child that finishes with
        // RESULT_OK (-1) or is cancelled (0) leaves the list untouched.
        if (resultCode == 10) {
            getMedical();
        }
    }
}
