package cn.com.zalvara.Longevity.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.com.zalvara.Longevity.config.MyPreference;
import cn.com.zalvara.Longevity.views.BufferDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有界面的父类: the loading dialog, the stored user, JSON tools and the ids that
 * ProgressLinearLayout.showEmpty keeps visible (subclasses add R.id.topbar).
 */
public class BaseActivity extends AppCompatActivity {

    public BufferDialog loading;
    public MyPreference pref;
    public JsonParser parser = new JsonParser();
    public Gson gson = new Gson();
    public List<Integer> skipIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = new BufferDialog(this);
        pref = MyPreference.getInstance(this);
    }
}
