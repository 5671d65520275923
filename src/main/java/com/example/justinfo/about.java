/*
 * Shows a plain screen with two fixed blocks of text about the app and its development team. It
 * extends Activity directly, not BaseActivity like the score screens.
 */
package com.example.justinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class about extends Activity {
	
	private TextView tvabout, tvabout2;
	 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.about);
        
        tvabout=(TextView)findViewById(R.id.tvabout);
        tvabout2=(TextView)findViewById(R.id.tvabout2);
        
        // Doubled newlines leave a blank line between sentences, while the second block uses
        // single newlines to break its lines.
        tvabout.setText("江苏科技大学信息系统安卓客户端\n\n" +
        		"是一款专为江科大学生查询成绩，课表，\n\n"+
        		"计算学分绩点和查看个人信息的软件。\n\n" +
        		"本软件由晨光团队的张三主要负责制作。\n\n" +
        		"特别鸣谢晨光团队的李四学长提供帮助！");
        tvabout2.setText("晨光团队成立于2008年，是一群\n"+
        		"志同道合的童鞋一起努力奋斗的结果，我们是\n"+
        		"一支经验丰富的软件开发团队，拥有手机应用\n"+
        		"软件及手机游戏软件开发的雄厚实力，具有企业\n"+
        		"网站开发及企业ERP系统开发的颇为资深的工作经验。");
        
        
    
    }
}
