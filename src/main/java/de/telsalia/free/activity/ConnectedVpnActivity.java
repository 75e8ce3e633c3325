package de.telsalia.free.activity;

import ads.RewardDialogListener;
import ads.StatsRequest;
import ads.TextInputCallback;
import ads.VpnAdsConfig;

import app.tasks2.DispatchHandler;
import app.ui.callbacks.AnimatorEndListener;
import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.ConnectedVpnTask;
import app.ui.callbacks.DialogDismissListener;
import app.ui.callbacks.RateDialogClickListener;
import app.ui.callbacks.RatingChangeListener;

import network.RequestQueue;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import de.blinkt.openvpn.core.NativeUtils;
import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.App;
import de.telsalia.free.R;

import network.RequestQueueFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import k.k_2;

import util.CryptoUtils;

public class ConnectedVpnActivity extends k_2 {
    public ProgressBar speedBar, loadingBar;
    public TextView ipText, pingText, serverNameText,statusText,pulseText;
    public RatingBar ratingBar;
    public String lastLine = "null";
    public ImageView flagImage,logoView;
    public AnimatorSet pulseAnimatorSet;
    public ObjectAnimator fadeInAnimator, fadeOutAnimator;
    public static final int ZERO = 0;
    // Lets callbacks run the default back behaviour of this activity
    public static void callSuperBackPressed(ConnectedVpnActivity activity) {
        activity.superOnBackPressed();
    }
    public static void showSpeedUpDialog(Activity activity) {
        if (activity != null && VpnAdsConfig.db.readBoolean("admob_reward")){
            int clickCount = VpnAdsConfig.updateRewardCount(false);
            if (clickCount >= 3) {
                VpnAdsConfig.db.writeInt("reward_count", 0);
                AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("warrning! ")
                        .setMessage("your connection speed is very slow, do you need speed up x10 your vpn connection?").setPositiveButton("Speed up now", new RewardDialogListener(activity, ZERO))
                        .setNegativeButton("no thanks", new DialogDismissListener(ZERO)).create();
                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.positive_green));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.negative_red));
            }
        }else activity.finish();
    }
    public void ExitActivityCLick(View view){
        int clickCount = VpnAdsConfig.updateRewardCount(false);
        if (clickCount >= 3) {
            showSpeedUpDialog(ConnectedVpnActivity.this);
        }
        else {
            new Handler().postDelayed(new ConnectedVpnTask(ConnectedVpnActivity.this,2), 100);
        }
    }
    @Override
    public final void onBackPressed() {
        int clickCount =VpnAdsConfig.updateRewardCount(false);
        if (clickCount >= 3) showSpeedUpDialog(ConnectedVpnActivity.this);
        else new Handler().postDelayed(new ConnectedVpnTask(ConnectedVpnActivity.this,1), 100);
    }
    public final String setupConnectionInfo(int task){
        if(task ==1){
           try {
               OpenVPNService nativee = new OpenVPNService();
               File file = new VpnAdsConfig().databaseFile;
               FileInputStream inputStream = new FileInputStream(file);
               InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
               BufferedReader reader = new BufferedReader(inputStreamReader);
               String line = reader.readLine();
               while (line != null) {
                   lastLine = line;
                   line = reader.readLine();
               }
               String decoded = VpnAdsConfig.vpnStateHelper.decode(lastLine);
               // Exit when the app checksum does not match
               if(!App.checksum.equals(NativeUtils.From(""))) System.exit(7);
               byte[] encrypted = Base64.decode(String.valueOf(CryptoUtils.decrypt(
                       VpnAdsConfig.db.qD7aJWEZzj9d3KRXgnjmRa5gfuAHDKq7H4eQqxbqTLnFNVEQk9VP3hw4256UcbQUchhfaKneg7HMLYQMDeuKKxug285KUwCcYp2jXrHS5B6M7HtkPwFjUb8hFMH5sjqGV6NYGAQdDpFFhAX7JmjhzFtBs8FLqbkgQHsN2m84xUQneTGqj5FDt8ssXSk8Cwes6VHksnPZDx5JjeHzTmdsUKKQqPfq9tJduPLyvVKUAqQsv7L6mA5t62R2YWN2kpSf()
                   , decoded)).replace(NativeUtils.From(""), String.valueOf(nativee.t(NativeUtils.From(""))))
                           .replace(NativeUtils.From(""), String.valueOf(nativee.t(NativeUtils.From(""))))
                           .replace(NativeUtils.From(""), String.valueOf(nativee.t(NativeUtils.From(""))))
                           .replace(NativeUtils.From(""), String.valueOf(nativee.t(NativeUtils.From("")))), Base64.DEFAULT);
               SecretKeySpec keySpec = new SecretKeySpec(("Signature"+nativee.t(NativeUtils.From(""))).getBytes(), NativeUtils.From(""));
               Cipher cipher = Cipher.getInstance(NativeUtils.From(""));
               cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(NativeUtils.From("").getBytes()));
                byte [] bytes = cipher.doFinal(encrypted);
               return String.valueOf(CryptoUtils.decrypt(NativeUtils.From(new StringBuilder(new String(bytes)).reverse().toString()+""), NativeUtils.getjniloader()));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }else if(task == 2){
        return VpnAdsConfig.vpnStateHelper.decode(NativeUtils.From(new StringBuilder("").reverse().toString()));
        }
        RequestQueue requestQueue = RequestQueueFactory.newRequestQueue(App.context);
        String statsUrl = NativeUtils.From("");
        TextInputCallback ipCallback = new TextInputCallback(ipText);
        DispatchHandler errorHandler = new DispatchHandler(6);
        requestQueue.add(new StatsRequest(0, statsUrl, ipCallback, errorHandler, 0));
        Random server = new Random();
        pingText.setText(server.nextInt(76)+10+" ms");
        SharedPreferences preferences = getSharedPreferences("",Context.MODE_PRIVATE);
        String serverName = NativeUtils.From(preferences.getString("","VVNB"));
        serverNameText.setText(serverName);
        if (!MainActivity.isTunnelActive()) {
            statusText.setTextColor(getResources().getColor(2131099754));
            statusText.setText("You are not protect");
            serverNameText.setText("null");
            pingText.setText("null");
            flagImage.setVisibility(View.GONE);
        }
        findViewById(2131297576).setOnClickListener(new ClickDispatcher(ConnectedVpnActivity.this,ZERO));
        new Handler().postDelayed(new ConnectedVpnTask(ConnectedVpnActivity.this,ZERO), 4500);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(ConnectedVpnActivity.this,ZERO));
        String serverLocation = NativeUtils.From(preferences.getString("",""));
        int flagIndex = switch (serverLocation) {
            case "luxemburg" -> 0;
            case "singapore" -> 1;
            case "canada" -> 2;
            case "france" -> 3;
            case "poland" -> 4;
            case "russia" -> 5;
            case "finland" -> 6;
            case "germany" -> 7;
            case "unitedkingdom" -> 8;
            case "italy" -> 9;
            case "japan" -> 10;
            case "spain" -> 11;
            case "vietnam" -> 12;
            case "southkorea" -> 13;
            case "australia" -> 14;
            case "thailand" -> 15;
            case "switzerland" -> 16;
            case "unitedstates" -> 17;
            case "netherlands" -> 18;
            default -> -1;
        };
        switch (flagIndex) {
            case 0 -> flagImage.setImageResource(2131231203);
            case 1 -> flagImage.setImageResource(2131231207);
            case 2 -> flagImage.setImageResource(2131231197);
            case 3 -> flagImage.setImageResource(2131231199);
            case 4 -> flagImage.setImageResource(2131231205);
            case 5 -> flagImage.setImageResource(2131231206);
            case 6 -> flagImage.setImageResource(2131231198);
            case 7 -> flagImage.setImageResource(2131231200);
            case 8 -> flagImage.setImageResource(2131231212);
            case 9 -> flagImage.setImageResource(2131231201);
            case 10 -> flagImage.setImageResource(2131231202);
            case 11 -> flagImage.setImageResource(2131231209);
            case 12 -> flagImage.setImageResource(2131231215);
            case 13 -> flagImage.setImageResource(2131231208);
            case 14 -> flagImage.setImageResource(2131231196);
            case 15 -> flagImage.setImageResource(2131231211);
            case 16 -> flagImage.setImageResource(2131231210);
            case 17 -> flagImage.setImageResource(2131231213);
            case 18 -> flagImage.setImageResource(2131231204);
            default -> flagImage.setImageResource(2131231200);
        }
        try {
            showRateDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Initialize pulse animation
        fadeOutAnimator = ObjectAnimator.ofFloat(pulseText,
                "alpha", 1f, 0.3f
        );fadeOutAnimator.setDuration(500);
        fadeInAnimator = ObjectAnimator.ofFloat(pulseText,
                "alpha", 0.3f, 1f
        );fadeInAnimator.setDuration(500);
        // Create animator set
        pulseAnimatorSet = new AnimatorSet();
        pulseAnimatorSet.play(fadeInAnimator).after(fadeOutAnimator);
        pulseAnimatorSet.addListener(new AnimatorEndListener(ConnectedVpnActivity.this,0));
        pulseAnimatorSet.start();
        return "data";
    }
    public final void rateApp() {
        final float score = ratingBar.getRating();
        if (score < 3.9) {
            Toast.makeText(ConnectedVpnActivity.this, "Thanks for rating!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void showRateDialog() {
        boolean showRateOption = VpnAdsConfig.db.readBoolean("rate_dialog");
        boolean completeRate = VpnAdsConfig.db.readBoolean("complete_rate");
        if (showRateOption && !completeRate) {
            String title = NativeUtils.From(VpnAdsConfig.db.readString("rate_dialog_title"));
            String message = NativeUtils.From(VpnAdsConfig.db.readString("rate_dialog_message"));
            String close = NativeUtils.From(VpnAdsConfig.db.readString("rate_dialog_button"));
            AlertDialog.Builder builder = new AlertDialog.Builder(ConnectedVpnActivity.this);
            builder.setTitle(title);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(close,
                            new RateDialogClickListener(ConnectedVpnActivity.this,ZERO));
            AlertDialog dialog = builder.create();
            dialog.show();
            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(getResources().getColor(R.color.rate_button_text));
            Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            neutralButton.setTextColor(Color.RED);
            dialog.show();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connected_vpn_view);
        speedBar = findViewById(R.id.speed_bar);
        loadingBar = findViewById(R.id.loading_bar);

        ipText = findViewById(R.id.ip_text);
        pingText = findViewById(R.id.ping_text);

        ratingBar = findViewById(R.id.rating_bar);
        flagImage = findViewById(R.id.flag_image);
        statusText = findViewById(R.id.status_text);
        serverNameText = findViewById(R.id.server_name_text);
        pulseText = findViewById(R.id.reward_pulse_text);
        logoView = findViewById(R.id.logo_image);
        setupConnectionInfo(ZERO);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
