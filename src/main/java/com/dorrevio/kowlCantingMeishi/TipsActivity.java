/*
 * Shows a first-launch consent dialog and moves on to the next activity once consent is given,
 * either now or on an earlier launch. onCreate goes fullscreen and calls read(), which skips ahead
 * if the "IsAgree" preference exists. It then sizes the dialog and its buttons from the screen
 * metrics and fits each text block with getTextSize. Two clickable spans open overlays for the
 * privacy policy and the user agreement; these close through their own back buttons or the Back
 * key. Agreeing saves the preference and calls To_SplashActivity, which picks the splash or main
 * activity from AdInfoMi.IsAdGDT, while declining, or pressing Back with no overlay open, ends the
 * process.
 */
package com.dorrevio.kowlCantingMeishi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class TipsActivity extends Activity {

    ImageView a_bg1 ;
    /**
     * Dialog geometry in pixels, computed once in onCreate from the display size.
     */
    private  int  bgImageWidth;
    private  int  bgImageFromLeft;
    private  int  bgImageFromTop;
    private  int  bgFromHeight;
    /**
     * Opened before read() in onCreate; read() and save() both depend on it.
     */
    private SharedPreferences sp;

    ImageView exitImage;
    RelativeLayout tishiRelativeLayout;
    LinearLayout yinsiLinearLayout,yonghuLinearLayout;
    ImageView agreeImage,NoagreeImage;// 用户协议 取消协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips);

        // Between Honeycomb and KitKat only fullscreen and hidden navigation are requested, and
        // the system clears them on the next touch. From KitKat the immersive sticky flag keeps
        // the bars hidden after a swipe briefly reveals them. At or below Honeycomb nothing is
        // set.
        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }


        sp = getSharedPreferences("atguigu", MODE_PRIVATE);


        // read() may already start the next activity and call finish(), but finish() only
        // schedules the close, so the layout work below still runs.
        read();

        WindowManager windowManager = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int sceenHeight = metrics.heightPixels;

        a_bg1 = findViewById(R.id.a_bg1);
        // Worked example on a 1080×1920 screen: width 913, height (int)(913×1.2315)=1124, left
        // (1080−913)/2=83, top (1920−1124)×0.5=398, giving a centred dialog.
        bgImageWidth = (int)(screenWidth *0.8458);
        bgFromHeight = (int )(bgImageWidth * 1.2315);
        bgImageFromLeft = (screenWidth - bgImageWidth) / 2;
        bgImageFromTop = (int )((sceenHeight - bgFromHeight) * 0.5);

        if(AdInfoMi.IsLog)
        {
            Log.v("bgImageWidth: "+bgImageWidth,"bgFromHeight: "+bgFromHeight );
            Log.v("bgImageFromLeft: "+bgImageFromLeft,"bgImageFromTop: "+bgImageFromTop );
        }
        // The margins are copied into new RelativeLayout params, so the computed width, height and
        // offsets replace whatever the layout XML gave a_bg1.
        ViewGroup.MarginLayoutParams marginLayoutParamsSymbol = new ViewGroup.MarginLayoutParams(a_bg1.getLayoutParams());
        marginLayoutParamsSymbol.leftMargin = bgImageFromLeft; // 左边距
        marginLayoutParamsSymbol.topMargin = bgImageFromTop; // 顶边距
        RelativeLayout.LayoutParams layoutParamsSymbol = new RelativeLayout.LayoutParams(marginLayoutParamsSymbol);
        layoutParamsSymbol.width = bgImageWidth;
        layoutParamsSymbol.height = bgFromHeight;
        a_bg1.setLayoutParams(layoutParamsSymbol);


        TextView TextView_Tishi_Biaoti =  findViewById(R.id.TextView_BiaoTi);
        // The whole title is measured as one line, so it shrinks until it is no wider than 45% of
        // the dialog width.
        TextView_Tishi_Biaoti.setTextSize(getTextSize(TextView_Tishi_Biaoti, (int)(bgImageWidth * 0.45), TextView_Tishi_Biaoti.getText().toString() ) );

        TextView id_startTextView_1 = findViewById(R.id.id_startTextView_1);
        id_startTextView_1.getLayoutParams().width = (int)(bgImageWidth * 0.9); //确定它的范围
        // Same single-line fit with a budget of 40% of the dialog width, inside a view 90% of the
        // dialog wide.
        id_startTextView_1.setTextSize(getTextSize(id_startTextView_1,(int)(bgImageWidth * 0.4), id_startTextView_1.getText().toString() ));
        AdInfoMi.LiuLog("感谢:"  + id_startTextView_1.getLineHeight());


        TextView id_startTextView_2 = findViewById(R.id.id_startTextView_2);
        id_startTextView_2.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);// 设置字体样式 粗细
        String str2 = "亲爱的用户，我们为孩子提供高品质、且让家长放心的产品。同时我们深知个人信息对您的重要性，会尽全力保护您的个人信息安全。请您使用前充分阅读《隐私政策》和《用户协议》，并确认是否同意。";
        SpannableStringBuilder spannable_2 = new SpannableStringBuilder(str2);
        // Offsets 68 to 74, end exclusive, cover 《隐私政策》 with its brackets: counting from 0, 《 sits
        // at 68 and 》 at 73. Any edit to the sentence before it shifts these offsets, and both
        // spans must then be recounted.
        spannable_2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(AdInfoMi.IsLog)
                Toast.makeText(TipsActivity.this, "进入隐私政策", Toast.LENGTH_SHORT).show();

                // The overlay fields are only assigned later in onCreate, but clicks arrive after
                // onCreate returns, so they are set by then.
                yinsiLinearLayout.setVisibility(View.VISIBLE);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3072F6"));// 设置显示的颜色
                ds.setUnderlineText(true);//设置带下划线,不设置的话 颜色浅看不清楚
            }
        }, 68,74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);




        // Offsets 75 to 81 cover 《用户协议》; the 和 at 74 lies between the two spans and is not
        // clickable.
        spannable_2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(AdInfoMi.IsLog)
                Toast.makeText(TipsActivity.this, "进入用户协议", Toast.LENGTH_SHORT).show();
                yonghuLinearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3072F6"));// 设置显示的颜色
                ds.setUnderlineText(true);//设置带下划线,不设置的话 颜色浅看不清楚
            }
        }, 75,81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        id_startTextView_2.setMovementMethod(LinkMovementMethod.getInstance());//必须设置, 否则无法响应点击事件
        id_startTextView_2.setText(spannable_2);// 设置效果
        id_startTextView_2.setHighlightColor(Color.parseColor("#00000000"));//点击后背景色的颜色

        id_startTextView_2.getLayoutParams().width = (int)(bgImageWidth * 0.9); //确定它的范围

        // getTextSize measures the text as a single line, so a budget of 4.2 dialog widths lets it
        // fill about 4.2/0.9 ≈ 4.7 lines of this 90%-wide view. For example, a 913 px dialog gives
        // a 3834 px budget. The styled text has to be set first, because the measured string comes
        // from getText().
        int  start_2_size =  (int)(bgImageWidth  * 4.2);
        id_startTextView_2.setTextSize(getTextSize( id_startTextView_2  ,start_2_size   , id_startTextView_2.getText().toString()));
        AdInfoMi.LiuLog("亲爱:"  + id_startTextView_2.getLineHeight());


        TextView id_startTextView_3 =  findViewById(R.id.id_startTextView_3);
        id_startTextView_3.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);// 设置字体样式 粗细
        id_startTextView_3.setText("\n我们将严格按照《隐私政策》、《用户协议》为您提供服务，并以专业的技术为您的信息安全保驾护航。");

        id_startTextView_3.getLayoutParams().width = (int)(bgImageWidth * 0.9); //确定它的范围
        // Budget of 2.2 dialog widths, roughly 2.4 lines of the 90%-wide view.
        id_startTextView_3.setTextSize(getTextSize(id_startTextView_3, (int)(bgImageWidth * 2.2), id_startTextView_3.getText().toString()));
        AdInfoMi.LiuLog("我们:"  + id_startTextView_3.getLineHeight());


        // exit图标
        exitImage = findViewById(R.id.exitImage);
        // GONE takes no space, yet the icon is still sized and wired, so making it visible is
        // enough to enable it.
        exitImage.setVisibility(View.GONE);
        ViewGroup.LayoutParams exitImageLayoutParams = exitImage.getLayoutParams();
        exitImageLayoutParams.width = (int)(screenWidth * 0.0781);
        exitImageLayoutParams.height = (int)( sceenHeight * 0.044);
        exitImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Ends the process without storing consent, so the dialog shows again on the next
                // launch.
                System.exit(0);
            }
        });

        yinsiLinearLayout = findViewById(R.id.yinsiLinearLayout);
        // Both overlays start INVISIBLE rather than GONE, so they keep their layout space;
        // onKeyDown checks for VISIBLE to decide what Back closes.
        yinsiLinearLayout.setVisibility(View.INVISIBLE);

        yonghuLinearLayout = findViewById(R.id.yonghuLinearLayout);
        yonghuLinearLayout.setVisibility(View.INVISIBLE);


        tishiRelativeLayout =  findViewById(R.id.tishiRelativeLayout);
        TextView yinsi_Text=  findViewById(R.id.yinsi_Text);
        ViewGroup.LayoutParams yinsi_TextParams = yinsi_Text.getLayoutParams();
        // Both overlay texts share one width: 90% of the screen, not of the dialog.
        yinsi_TextParams.width =  (int)(screenWidth * 0.9) ;

        TextView yonghu_Text=  findViewById(R.id.yonghu_Text);
        ViewGroup.LayoutParams yonghu_TextParams = yonghu_Text.getLayoutParams();
        yonghu_TextParams.width =  yinsi_TextParams.width ;


        agreeImage = findViewById(R.id.agreeImage);
        ViewGroup.LayoutParams agreeImageParams = agreeImage.getLayoutParams();
        agreeImageParams.width = (int)( screenWidth * 0.6722);
        agreeImageParams.height = (int)( sceenHeight * 0.05);
        agreeImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Order matters here: the dialog is hidden, save() commits consent, and only then
                // does the next activity start. Because the write is synchronous, the flag is on
                // disk before To_SplashActivity finishes this activity.
                tishiRelativeLayout.setVisibility(View.INVISIBLE );

                // 记录同意状态
                save();

                if(AdInfoMi.IsLog)
                Toast.makeText(TipsActivity.this, "同意隐私政策 _开始获取权限", Toast.LENGTH_LONG).show();
                // 跳转到游戏界面
                To_SplashActivity();

            }
        });


        NoagreeImage = findViewById(R.id.NoagreeImage);
        ViewGroup.LayoutParams NoagreeParams = NoagreeImage.getLayoutParams();
        NoagreeParams.width = (int)( screenWidth * 0.1333);
        NoagreeParams.height = (int)( sceenHeight * 0.0225);
        NoagreeImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Same as the exit icon: the process ends and no consent is stored.
                System.exit(0);
            }
        });
        ImageView yinsiBackNiu = findViewById(R.id.yinsiBackNiu);
        // Both overlay back buttons share this size; a 1080×1920 screen gives (int)74.2 by
        // (int)74.3, so 74×74 px.
        int image_width = (int)( screenWidth * 0.0687);
        int image_height = (int)( sceenHeight * 0.0387);

        ViewGroup.LayoutParams yinsiBackNiuParams = yinsiBackNiu.getLayoutParams();
        yinsiBackNiuParams.width = image_width;
        yinsiBackNiuParams.height = image_height;
        yinsiBackNiu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(AdInfoMi.IsLog)
                Toast.makeText(TipsActivity.this, "由隐私政策界面返回", Toast.LENGTH_LONG).show();
                yinsiLinearLayout.setVisibility(View.INVISIBLE);
            }
        });




        ImageView yonghuBackNiu = findViewById(R.id.yonghuBackNiu);
        ViewGroup.LayoutParams yonghuBackNiuParams = yonghuBackNiu.getLayoutParams();
        yonghuBackNiuParams.width = image_width;
        yonghuBackNiuParams.height = image_height;
        yonghuBackNiu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(AdInfoMi.IsLog)
                Toast.makeText(TipsActivity.this, "由用户协议界面返回", Toast.LENGTH_LONG).show();
                yonghuLinearLayout.setVisibility(View.INVISIBLE);
            }
        });



    }

    //----根据 文本内容 自动调节 字体
    public float getTextSize(TextView textView,int tv_width, String str) {
        // Starts at 40 and steps down by 0.1 until the whole string, measured as one line with the
        // view's current paint, is no wider than tv_width in pixels. The view is left at the last
        // size tried as a side effect. An empty string returns 40 on the first pass.
        float fontSize = 40;
        while (true) {
            textView.setTextSize(fontSize);
            if (textView.getPaint().measureText(str) <= tv_width) {//如果字体长度小于 控件长度，大功告成
                return fontSize;
            }
            fontSize = (float)(fontSize - 0.1);//长度大 字体就减小
        }
    }


    public void To_SplashActivity(){

        // Reads the static ad flag as it stands now; nothing in this class writes it. Both
        // branches finish this activity, so Back from the next screen does not return to the
        // dialog.
        if (AdInfoMi.IsAdGDT) {
            startActivity(new Intent(this,SplashActivity.class));
            finish();
        }
        else
        {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    public void read(){
        // Any stored string counts as consent; the value that save() writes is never compared.
        String data = sp.getString("IsAgree",null);
        if(data != null){
            if(AdInfoMi.IsLog)
            Toast.makeText(this, "之前已经同意了 直接进入游戏", Toast.LENGTH_SHORT).show();
            To_SplashActivity();
        }
    }

    public void save(){
        // commit() writes synchronously, so the key exists before the activity switch that follows
        // in the agree handler.
        sp.edit().putString("IsAgree", "true").commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the privacy overlay first, then the agreement overlay, and exits the process
        // only when neither is showing. super.onKeyDown is not called for Back, so the default
        // back handling does not start here; other keys go to super.
        if( keyCode== KeyEvent.KEYCODE_BACK ){

            if( yinsiLinearLayout.getVisibility()== View.VISIBLE){// 隐私政策界面可见时只关闭该界面
                yinsiLinearLayout.setVisibility(View.INVISIBLE);
                if(AdInfoMi.IsLog)
                Toast.makeText(this, "由隐私政策界面返回", Toast.LENGTH_LONG).show();
            }
            else  if( yonghuLinearLayout.getVisibility()== View.VISIBLE){
                yonghuLinearLayout.setVisibility(View.INVISIBLE);
                if(AdInfoMi.IsLog)
                Toast.makeText(this, "由用户协议界面返回", Toast.LENGTH_LONG).show();
            }else // 两个界面都不可见 则 点返回键 退出游戏
            {
                System.exit(0);
            }
            return false;

        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
