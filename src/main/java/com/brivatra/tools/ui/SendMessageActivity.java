/*
 * Collects a phone number and a message for a direct chat and opens them in a messaging app
 * through a send link. onCreate loads a banner into adContainer and hands the send button, the
 * back button and country changes to listener objects that hold this activity. Those listeners are
 * expected to call the two send methods, which differ only in the target package.
 */
package com.brivatra.tools.ui;

import host.ViewBindings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.brivatra.tools.R;

import androidx.appcompat.app.AppCompatActivity;

import app.signal.TaggedDispatcher;

import app.ui2.SendClickListener;

public class SendMessageActivity extends AppCompatActivity {

    public EditText phoneEditText, messageEditText;
    public FrameLayout adContainer;

    public CountryCodePicker countryCodePicker;

    /**
     * Starts at "+91"; nothing in this class changes it.
     */
    public String countryCode ="+91";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);

        TextView titleTextView = findViewById(R.id.toolbarTitle);
        TextView subtitleTextView = findViewById(R.id.toolbarSubtitle);
        Button sendButton = findViewById(R.id.buttonSend);
        phoneEditText = findViewById(R.id.editTextPhone);
        messageEditText = findViewById(R.id.editTextMessage);
        adContainer = findViewById(R.id.adContainer);
        ViewBindings.loadBanner(this, adContainer);
        countryCodePicker = (CountryCodePicker) findViewById(R.id.country_code_picker);

        sendButton.setOnClickListener(new SendClickListener(this,0));
        countryCodePicker.setOnCountryChangeListener(new TaggedDispatcher(26, this));

        ImageView backPressed = findViewById(R.id.backButton);
        backPressed.setOnClickListener(new SendClickListener(this, 1));
    }

    /**
     * Pins the intent to the regular app's package. When that app is not installed,
     * resolveActivity returns null and the method returns without any message to the user.
     */
    public final void sendToWhatsApp(String phone, String message) {


        PackageManager packageManager = getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);

        try {
            String url = "https://api.whatsapp.com/send?phone=" + phone + "&text=" + message;
            viewIntent.setPackage("com.whatsapp");
            viewIntent.setData(Uri.parse(url));
            if (viewIntent.resolveActivity(packageManager) != null) {
                startActivity(viewIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as sendToWhatsApp, but pinned to the business app's package.
     */
    public final void sendToWhatsAppBusiness(String phone, String message) {


        PackageManager packageManager = getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);

        try {
            String url = "https://api.whatsapp.com/send?phone="+phone +"&text=" + message;
            viewIntent.setPackage("com.whatsapp.w4b");
            viewIntent.setData(Uri.parse(url));
            if (viewIntent.resolveActivity(packageManager) != null) {
                startActivity(viewIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(SendMessageActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        super.onBackPressed();
    }
}
