package com.example.justinfo;

import android.app.Activity;

/**
 * 各个选项卡页面的基类
 */
public class BaseActivity extends Activity {
}
