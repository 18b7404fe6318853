/*
 * Main activity that shows one fragment per enabled messaging app and switches among chat, images,
 * videos and audios inside frameLayout. onCreate reads the first AppSettings row from Realm and
 * opens AddApps when there is none. Otherwise it reveals one image button for each app flagged 10
 * and loads the first enabled app's fragment. Tapping another app button calls swapTab, which
 * moves that app into the first slot, reloads frameLayout and relabels the tapped button. The
 * media, chat, back and logout controls and the WhatsApp swap go through the static
 * mInterstitialAd: when its a() returns true, the switch is deferred to an AdListener. Static
 * fields such as selectedTap, selectedCount and the title views are shared with the static
 * updateTitle, so onCreate must run before updateTitle is called.
 */
package com.dorlaren.deletedmessages.Activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.common.ui.util.FragmentUtil;
import app.data.AppDataStore;
import app.fragments.AudioListFragment;
import app.fragments.HomeFragment;
import app.fragments.ImagesFragment;
import app.fragments.ImoMessagesFragment;
import app.fragments.InstagramMessagesFragment;
import app.fragments.MessengerMessagesFragment;
import app.fragments.SkypeFragment;
import app.fragments.ViberFragment;
import app.fragments.VideoAdapter;
import app.fragments.WhatsAppFragment;
import app.settings.AppSettings;
import app.util.PreferenceUtil;

import c.e.b.c.a.e.d_2;
import c.e.b.c.a.g.n;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import intellect.deleted.messages.recover.R;

import io.realm.Realm;
import io.realm.RealmQuery;

public class MainScreen extends AppCompatActivity {

    /**
     * Count read by updateTitle. Any value above zero switches the title bar into selection mode
     * with the delete icon showing; for example, 3 gives the title Selected Items ( 3 ).
     */
    public static int selectedCount = 0;

    /**
     * refreshLayout, deleteIcon and titleTextView are static views assigned in onCreate and read
     * by the static updateTitle. Before the first onCreate they are null, so updateTitle needs a
     * created screen.
     */
    public static LinearLayout refreshLayout;
    public static ImageView deleteIcon;
    /**
     * Supplies the Realm configuration that onCreate opens to read AppSettings.
     */
    public AppDataStore activityListSource = new AppDataStore();
    /**
     * Application context stored in onCreate so that the static updateTitle has a context for its
     * preference writes.
     */
    public static Context mContext;
    /**
     * Each app has two images. The plain one is what firstAppButton shows for the active app, and
     * the Visable one marks the same app in the other slots. swapTab and firstAppFragment tell
     * apps apart by comparing ConstantState references against these fields.
     */
    public Drawable whatsAppDrawable;
    public Drawable whatsAppDrawableVisable;
    public Drawable instaDrawable;
    public Drawable instaDrawableVisable;

    public Drawable imoDrawable;
    public Drawable imoDrawableVisable;

    public Drawable telegramDrawable;
    public Drawable telegramDrawableVisable;

    public Drawable messengerDrawable;
    public Drawable messengerDrawableVisable;

    public Drawable skypeDrawable;
    public Drawable skypeDrawableVisable;

    /**
     * A single interstitial shared by every handler here and by AddAppsClickListener. Each handler
     * replaces its listener, so when a callback fires, only the follow-up from the most recent
     * install runs.
     */
    public static InterstitialAd mInterstitialAd;

    /**
     * Current content view: 0 chat, 1 images, 2 videos, 3 audios. updateTitle maps it to the title
     * text, and also maps 4 to the audio title.
     */
    public static int selectedTap = 0;
    /**
     * Container that every fragment here is added to. The app fragments built in onCreate also
     * receive its id under the ViewId argument.
     */
    public FrameLayout frameLayout;
    /**
     * addAppBtn leads to AddApps. The six app buttons are slots: firstAppButton holds the active
     * app, and the other five each belong to one app in the fixed order WhatsApp, Skype,
     * Messenger, Viber, Instagram, Imo once the first slot is taken.
     */
    public ImageButton addAppBtn, firstAppButton, secondAppButton, thirdAppButton, fourthAppButton, fifthAppButton, sixthAppButton;


    public static TextView titleTextView;
    /**
     * Shown for the chat view and hidden for the images, videos and audios views.
     */
    public ConstraintLayout cons;

        /**
         * Reads settings, builds the app slots, sets up the banner and interstitial, and wires
         * every click handler. When no AppSettings row exists, it leaves for AddApps before any ad
         * or handler setup.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {
            // Applied before super.onCreate and setContentView so that the inflated layout uses
            // MyTheme.
            setTheme(R.style.MyTheme);
            Window window = getWindow();
        View decorView = window.getDecorView();
        // These flags let the content lay out behind the status bar and navigation bar.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
            // Realm.init must run before the Realm.getInstance call further down.
            Realm.init(this);
        mContext = getApplicationContext();
        addAppBtn = findViewById(R.id.add_app);

        titleTextView = findViewById(R.id.title);
        deleteIcon = findViewById(R.id.delete);

        refreshLayout = findViewById(R.id.refresh_n_whatsapp_layout);
            firstAppButton = findViewById(R.id.imgBtn_1); // first button of apps
            secondAppButton = findViewById(R.id.imgBtn_2); // second button of apps
            thirdAppButton = findViewById(R.id.imgBtn_3); // third button of apps
            fourthAppButton = findViewById(R.id.imgBtn_4);
            cons = findViewById(R.id.constraintLayout);
        fifthAppButton = findViewById(R.id.imgBtn_5);
         sixthAppButton = findViewById(R.id.imgBtn_6);
            // All six slots start hidden, and the AppSettings flags below reveal only those of
            // enabled apps. An app whose flag is not exactly 10 never gets a slot.
            firstAppButton.setVisibility(View.GONE);
            secondAppButton.setVisibility(View.GONE);
            thirdAppButton.setVisibility(View.GONE);
            fourthAppButton.setVisibility(View.GONE);
            fifthAppButton.setVisibility(View.GONE);
            sixthAppButton.setVisibility(View.GONE);

      // Bottom-bar views kept as locals. Each of these six images gets its own click handler
      // further down.
      ImageView logout = findViewById(R.id.imgViewLogout);
      ImageView images = findViewById(R.id.imgViewimages);
      ImageView whatsApp = findViewById(R.id.open_whatsapp);
      ImageView audios = findViewById(R.id.imgViewaudios);
      ImageView chat = findViewById(R.id.imgViewchat);
      ImageView videos = findViewById(R.id.imgViewvideios);
        frameLayout = findViewById(R.id.frameLayout);
        // Runs before the settings check, so the review request starts even when this screen
        // immediately redirects to AddApps.
        requestReview();
        whatsApp.setOnClickListener(new

        View.OnClickListener() {
            @Override
            public void onClick (View v){
                // getLaunchIntentForPackage returns null when no launchable com.whatsapp package
                // is present. Any exception from starting the intent, not only
                // ActivityNotFoundException, shows the same toast.
                try {
                    PackageManager manager = getPackageManager();
                    Intent intent = manager.getLaunchIntentForPackage("com.whatsapp");
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainScreen.this, "" + getResources().getString(R.string.opps_somthing_went_wrong), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(MainScreen.this, "" + getResources().getString(R.string.opps_somthing_went_wrong), Toast.LENGTH_LONG).show();
                }
            }
        });


        // Loaded before the flag block, whose branches put these drawables on firstAppButton.
        loadDrawables();
        // Opens Realm with activityListSource's configuration. The instance stays open until every
        // flag has been read, and it is closed on both exits from this block.
        Realm realm = Realm.getInstance(activityListSource.getConfig());
        realm.checkIfValid();
        // Only the first AppSettings row is read. If there is none, the realm is closed, AddApps
        // is opened, and return stops onCreate before the banner, the interstitial and every click
        // handler are set up.
        AppSettings appSettings = new RealmQuery<>(realm, AppSettings.class).findFirst();
            if (appSettings == null) {
                realm.close();
                startActivity(new Intent(MainScreen.this, AddApps.class));
                finish();
                return;
            }
            if (appSettings == null) {
                startActivity(new Intent(MainScreen.this, AddApps.class));
                finish();
                return;
            }

            // A flag equal to 10 enables an app. This order sets priority: WhatsApp, Skype,
            // Messenger, Viber, Instagram, Imo. The first enabled app takes firstAppButton and fills
            // frameLayout; each later one only reveals its own fixed slot. Example: only Messenger and
            // Imo at 10 gives Messenger in the first slot, sixthAppButton visible, and second to fifth
            // hidden.
            if (appSettings.getWhatsApp() == 10) {
                // WhatsApp is checked first, so when enabled it always takes the first slot.
                // Unlike the later branches, it sets no image here. frameLayout is cleared before
                // the fragment is added.
                firstAppButton.setVisibility(View.VISIBLE);
                frameLayout.removeAllViews();
                Fragment fragment = new WhatsAppFragment();
                Bundle args = new Bundle();
                // The fragment receives the container id under ViewId, the same key every app
                // branch below uses.
                args.putInt("ViewId", R.id.frameLayout);
                fragment.setArguments(args);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.frameLayout, fragment);
                transaction.commit();
            }

            if (appSettings.getSkype() == 10) {
                if (firstAppButton.getVisibility() == View.GONE) {
                    firstAppButton.setImageDrawable(skypeDrawable);
                    firstAppButton.setVisibility(View.VISIBLE);
                    frameLayout.removeAllViews();
                    Fragment fragment = new SkypeFragment();
                    Bundle args = new Bundle();
                    args.putInt("ViewId", R.id.frameLayout);
                    fragment.setArguments(args);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                } else {
                    secondAppButton.setVisibility(View.VISIBLE);
                }
            }

            if (appSettings.getMessenger() == 10) {

                if (firstAppButton.getVisibility() == View.GONE) {
                    firstAppButton.setImageDrawable(messengerDrawable);
                    firstAppButton.setVisibility(View.VISIBLE);
                    frameLayout.removeAllViews();
                    Fragment fragment = new MessengerMessagesFragment();
                    Bundle args = new Bundle();
                    args.putInt("ViewId", R.id.frameLayout);
                    fragment.setArguments(args);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                } else {
                    thirdAppButton.setVisibility(View.VISIBLE);
                }
            }

            if (appSettings.getViber() == 10) {

                if (firstAppButton.getVisibility() == View.GONE) {
                    firstAppButton.setImageDrawable(telegramDrawable);
                    firstAppButton.setVisibility(View.VISIBLE);
                    frameLayout.removeAllViews();
                    // The Viber flag pairs the telegram drawables with ViberFragment; swapTab keeps
                    // the same pairing.
                    Fragment fragment = new ViberFragment();
                    Bundle args = new Bundle();
                    args.putInt("ViewId", R.id.frameLayout);
                    fragment.setArguments(args);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                } else {
                    fourthAppButton.setVisibility(View.VISIBLE);
                }
            }


            if (appSettings.getInstagram() == 10) {

                if (firstAppButton.getVisibility() == View.GONE) {
                    firstAppButton.setImageDrawable(instaDrawable);
                    firstAppButton.setVisibility(View.VISIBLE);
                    frameLayout.removeAllViews();
                    Fragment fragment = new InstagramMessagesFragment();
                    Bundle args = new Bundle();
                    args.putInt("ViewId", R.id.frameLayout);
                    fragment.setArguments(args);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                } else {
                    fifthAppButton.setVisibility(View.VISIBLE);
                }
            }


            if (appSettings.getImo() == 10) {
                if (firstAppButton.getVisibility() == View.GONE) {
                    firstAppButton.setImageDrawable(imoDrawable);
                    firstAppButton.setVisibility(View.VISIBLE);
                    frameLayout.removeAllViews();
                    Fragment fragment = new ImoMessagesFragment();
                    Bundle args = new Bundle();
                    args.putInt("ViewId", R.id.frameLayout);
                    fragment.setArguments(args);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                } else {
                    sixthAppButton.setVisibility(View.VISIBLE);
                }
            }
            // Closed only after the last flag read, since appSettings is an object from this
            // instance.
            realm.close();




            //// Admob Banner Ad ////
        View rel = findViewById(R.id.adMobView1);
        // The banner is built in code and placed into adMobView1, which must be a RelativeLayout
        // for the cast below to succeed.
        AdView admobBanner = new AdView(getApplicationContext());
        admobBanner.setAdSize(AdSize.i);
        admobBanner.setAdUnitId(getString(R.string.banner_ad_unit_id));
        RelativeLayout adContainer = (RelativeLayout) rel;
        adContainer.addView(admobBanner);
        // The banner builds its own request here; the interstitial builds a separate one inside
        // loadAdRequest.
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBanner.loadAd(adRequest);

            // Recreated on every onCreate and stored statically. The unit id is set before
            // loadAdRequest issues a load on it.
            mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        loadAdRequest();
        // The Add App button goes through AddAppsClickListener, which finishes this screen before
        // opening AddApps.
        addAppBtn.setOnClickListener(new AddAppsClickListener(this));

            // Tapping the second slot makes its app active through swapTab, which puts the old
            // active app's Visable image on this button. The chain below then exchanges that image
            // with the highest-numbered visible later slot. Example: with slots two to six
            // visible, the old active app ends up on sixthAppButton, and sixth's former image
            // moves to secondAppButton.
            secondAppButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both images are read before swapTab changes them, because swapTab decides
                    // from these captured values and not from the buttons.
                    Drawable first = firstAppButton.getDrawable();
                    Drawable second = secondAppButton.getDrawable();


                    swapTab(first, second, secondAppButton);

                    // Visibility is checked from the sixth slot downward, so at most one exchange
                    // happens. With no later slot visible, the old active app stays on this
                    // button.
                    if (sixthAppButton.getVisibility() == View.VISIBLE) {

                        Drawable sixthAppbtn = sixthAppButton.getDrawable();
                        sixthAppButton.setImageDrawable(secondAppButton.getDrawable());
                        secondAppButton.setImageDrawable(sixthAppbtn);
                    } else if (fifthAppButton.getVisibility() == View.VISIBLE) {
                        Drawable fifthbtn = fifthAppButton.getDrawable();
                        fifthAppButton.setImageDrawable(secondAppButton.getDrawable());
                        secondAppButton.setImageDrawable(fifthbtn);
                    } else if (fourthAppButton.getVisibility() == View.VISIBLE) {

                        Drawable fourthAppbtn = fourthAppButton.getDrawable();
                        fourthAppButton.setImageDrawable(secondAppButton.getDrawable());
                        secondAppButton.setImageDrawable(fourthAppbtn);
                    } else if (thirdAppButton.getVisibility() == View.VISIBLE) {
                        Drawable thirdbtn = thirdAppButton.getDrawable();
                        thirdAppButton.setImageDrawable(secondAppButton.getDrawable());
                        secondAppButton.setImageDrawable(thirdbtn);
                    }
                    // Resets to the chat view so that updateTitle shows the Chat title.
                    selectedTap = 0;
                    updateTitle();

                }
            });


            // Same pattern as the second slot, with the exchange partner searched among the sixth,
            // fifth and fourth slots in that order.
            thirdAppButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Drawable first = firstAppButton.getDrawable();
                    Drawable third = thirdAppButton.getDrawable();

                    swapTab(first, third, thirdAppButton);

                    if (sixthAppButton.getVisibility() == View.VISIBLE) {

                        Drawable sixthbtn = sixthAppButton.getDrawable();
                        sixthAppButton.setImageDrawable(thirdAppButton.getDrawable());
                        thirdAppButton.setImageDrawable(sixthbtn);
                    } else if (fifthAppButton.getVisibility() == View.VISIBLE) {
                        Drawable fifthbtn = fifthAppButton.getDrawable();
                        fifthAppButton.setImageDrawable(thirdAppButton.getDrawable());
                        thirdAppButton.setImageDrawable(fifthbtn);
                    } else if (fourthAppButton.getVisibility() == View.VISIBLE) {

                        Drawable fourthbtn = fourthAppButton.getDrawable();
                        fourthAppButton.setImageDrawable(thirdAppButton.getDrawable());
                        thirdAppButton.setImageDrawable(fourthbtn);
                        selectedTap = 0;
                        updateTitle();

                    }
                }
            });


        // Same pattern again, with only the sixth and fifth slots as possible exchange partners.
        fourthAppButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Drawable first = firstAppButton.getDrawable();
                Drawable fourth = fourthAppButton.getDrawable();
                swapTab(first, fourth, fourthAppButton);

                if (sixthAppButton.getVisibility() == View.VISIBLE) {

                    Drawable sixthbtn = sixthAppButton.getDrawable();
                    sixthAppButton.setImageDrawable(fourthAppButton.getDrawable());
                    fourthAppButton.setImageDrawable(sixthbtn);
                } else if (fifthAppButton.getVisibility() == View.VISIBLE) {
                    Drawable fifthbtn = fifthAppButton.getDrawable();
                    fifthAppButton.setImageDrawable(fourthAppButton.getDrawable());
                    fourthAppButton.setImageDrawable(fifthbtn);
                    selectedTap = 0;
                    updateTitle();

                }
            }
        });

        // Only the sixth slot follows this one, so it is the only exchange partner. The title
        // resets whether or not the sixth slot is visible.
        fifthAppButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                Drawable first = firstAppButton.getDrawable();
                Drawable fifth = fifthAppButton.getDrawable();

                swapTab(first, fifth, fifthAppButton);


                if (sixthAppButton.getVisibility() == View.VISIBLE) {

                    Drawable sixthbtn = sixthAppButton.getDrawable();
                    sixthAppButton.setImageDrawable(fifthAppButton.getDrawable());
                    fifthAppButton.setImageDrawable(sixthbtn);

                }

                selectedTap = 0;
                updateTitle();

            }
        });

        // The last slot has no later slot to exchange with, so only swapTab runs.
        sixthAppButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {

                Drawable first = firstAppButton.getDrawable();
                Drawable sixth = sixthAppButton.getDrawable();

                swapTab(first, sixth, sixthAppButton);


            }
        });


            // When mInterstitialAd.a() is true, the switch waits for the listener's onAdClosed or onAdFailedToLoad,
            // which repeat it; otherwise it happens at once. Each click installs its own listener
            // on the shared instance, replacing the previous one.
            images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mInterstitialAd.a()) {
                        mInterstitialAd.a.c();
                    } else {
                        // The media views hide cons. frameLayout is cleared first.
                        cons.setVisibility(View.GONE);
                        frameLayout.removeAllViews();
                     // Every fragment the manager holds, not only the one in frameLayout, is
                     // passed to FragmentUtil.a before the new one is added.
                     for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            FragmentUtil.a(MainScreen.this ,fragment);
                        }
                        Fragment fragment;
                        fragment = new ImagesFragment();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.frameLayout, fragment);
                        transaction.commit();
                        // Set before updateTitle, which reads it; 1 selects the Deleted Images
                        // title.
                        selectedTap = 1;
                        updateTitle();
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            cons.setVisibility(View.GONE);
                            frameLayout.removeAllViews();
                           for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                                FragmentUtil.a(MainScreen.this ,fragment);
                            }
                            Fragment fragment;
                            fragment = new ImagesFragment();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.add(R.id.frameLayout, fragment);
                            transaction.commit();
                            selectedTap = 1;
                            updateTitle();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            cons.setVisibility(View.GONE);
                            frameLayout.removeAllViews();
                            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                                FragmentUtil.a(MainScreen.this ,fragment);
                            }
                            Fragment fragment;
                            fragment = new ImagesFragment();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.add(R.id.frameLayout, fragment);
                            transaction.commit();
                            selectedTap = 1;
                            updateTitle();
                        }
                    });
                }
            });


      // Same flow as the images handler, with VideoAdapter as the fragment and selectedTap 2 for
      // the Deleted Videos title.
      videos.setOnClickListener(new

        View.OnClickListener() {
            @Override
            public void onClick (View v){
                if (mInterstitialAd.a()) {
                    mInterstitialAd.a.c();
                } else {
                    cons.setVisibility(View.GONE);
                    frameLayout.removeAllViews();
                   for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        FragmentUtil.a(MainScreen.this ,fragment);
                    }
                    Fragment fragment;
                    fragment = new VideoAdapter();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                    selectedTap = 2;
                    updateTitle();
                }
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Both callbacks repeat the videos switch in full, including the
                        // FragmentUtil.a pass over the fragments held at that moment.
                        cons.setVisibility(View.GONE);
                        frameLayout.removeAllViews();
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            FragmentUtil.a(MainScreen.this ,fragment);
                        }
                        Fragment fragment;
                        fragment = new VideoAdapter();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.frameLayout, fragment);
                        transaction.commit();
                        selectedTap = 2;
                        updateTitle();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        cons.setVisibility(View.GONE);
                        frameLayout.removeAllViews();
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            FragmentUtil.a(MainScreen.this ,fragment);
                        }
                        Fragment fragment;
                        fragment = new VideoAdapter();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.frameLayout, fragment);
                        transaction.commit();
                        selectedTap = 2;
                        updateTitle();
                    }
                });
            }
        });

      // Same flow again, with AudioListFragment as the fragment and selectedTap 3 for the Deleted
      // Audios title.
      audios.setOnClickListener(new

        View.OnClickListener() {
            @Override
            public void onClick (View v){
                if (mInterstitialAd.a()) {
                    mInterstitialAd.a.c();
                } else {
                    cons.setVisibility(View.GONE);
                    frameLayout.removeAllViews();
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        FragmentUtil.a(MainScreen.this ,fragment);
                    }
                    Fragment fragment;
                    fragment = new AudioListFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                    selectedTap = 3;
                    updateTitle();
                }
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Both callbacks rebuild the audio view from scratch rather than reusing a
                        // fragment from the click.
                        cons.setVisibility(View.GONE);
                        frameLayout.removeAllViews();
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            FragmentUtil.a(MainScreen.this ,fragment);
                        }
                        Fragment fragment;
                        fragment = new AudioListFragment();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.frameLayout, fragment);
                        transaction.commit();
                        selectedTap = 3;
                        updateTitle();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        cons.setVisibility(View.GONE);
                        frameLayout.removeAllViews();
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            FragmentUtil.a(MainScreen.this ,fragment);
                        }
                        Fragment fragment;
                        fragment = new AudioListFragment();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.frameLayout, fragment);
                        transaction.commit();
                        selectedTap = 3;
                        updateTitle();
                    }
                });
            }
        });

      // Same flow, but cons is shown again and the fragment comes from firstAppFragment, so the
      // list matches whichever app image sits in the first slot when the switch runs.
      chat.setOnClickListener(new

        View.OnClickListener() {
            @Override
            public void onClick (View v){
                if (mInterstitialAd.a()) {
                    mInterstitialAd.a.c();
                } else {
                    // Chat returns to the list of the app in the first slot.
                    cons.setVisibility(View.VISIBLE);
                    frameLayout.removeAllViews();
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                       FragmentUtil.a(MainScreen.this ,fragment);
                    }
                    Fragment fragment;
                    fragment = firstAppFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                    // 0 restores the Chat title.
                    selectedTap = 0;
                    updateTitle();
                }
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        cons.setVisibility(View.VISIBLE);
                        frameLayout.removeAllViews();
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            FragmentUtil.a(MainScreen.this ,fragment);
                        }
                        Fragment fragment;
                        // Resolved when the callback fires, not when chat was tapped. A swap made
                        // in between therefore changes which list loads.
                        fragment = firstAppFragment();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.frameLayout, fragment);
                        transaction.commit();
                        selectedTap = 0;
                        updateTitle();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        cons.setVisibility(View.VISIBLE);
                        frameLayout.removeAllViews();
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            FragmentUtil.a(MainScreen.this ,fragment);
                        }
                        Fragment fragment;
                        fragment = firstAppFragment();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.frameLayout, fragment);
                        transaction.commit();
                        selectedTap = 0;
                        updateTitle();
                    }
                });
            }
        });

      logout.setOnClickListener(new

        View.OnClickListener() {
            @Override
            public void onClick (View v){
                // The logout image runs the same HomeFragment check and ad path as the back
                // button.
                runAdFlow(MainScreen.this);
            }
        });
    }

        /// In App Review Flow
        public void requestReview() {
            PlayCoreDialogWrapperActivity.a(MainScreen.this);
        // Falls back to the activity itself if the application context is null, so the service
        // built below always receives a context.
        Context context = getApplicationContext();
        if (context == null) {
            context = MainScreen.this;
        }
            // Prompt the user to rate the app.
            d_2 manager = new d_2(new c.e.b.c.a.e.h(context));
            c.e.b.c.a.e.h reviewService = manager.a;
            c.e.b.c.a.e.h.c.a(4, "requestInAppReview (%s)", new Object[]{reviewService.b});
            n completionSource = new n<>();
            reviewService.a.a(new c.e.b.c.a.e.f(reviewService, completionSource, completionSource));
            completionSource.a.a(task -> {
                // When task.f() is false, nothing further runs. The result callback passed to the
                // inner call is empty.
                if (task.f()) {
                    // We can get the ReviewInfo object
                    manager.a(MainScreen.this, (c.e.b.c.a.e.a_2) task.d()).a(result -> {
                        // nothing to do once the review flow ends
                    });
                }
            });

        }
        ///// Admob Ad Against Each Tap ////


        public static void runAdFlow(MainScreen state) {
            // Static wrapper used by the logout handler. It only forwards to showAdThenNavigate on
            // the given screen.
            state.showAdThenNavigate();
        }

        /**
         * Needs a fragment in frameLayout, since its class is read directly. If that exact class
         * is HomeFragment, the back dispatcher runs; any other fragment, including a HomeFragment subclass,
         * closes this screen and opens AddApps. When mInterstitialAd.a() is true, the choice is
         * made in the listener instead.
         */
        public final void showAdThenNavigate() {
            if (mInterstitialAd.a()) {
                mInterstitialAd.a.c();

            } else {

                // The HomeFragment built here is used only for its class and is never added.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                Fragment newFragment = new HomeFragment();
                Class curClass = fragment.getClass();
                Class newClass = newFragment.getClass();
                if (curClass.equals(newClass)) {
                    getOnBackPressedDispatcher().onBackPressed();

                } else {
                    finish();
                    Intent intent = new Intent(MainScreen.this, AddApps.class);
                    startActivity(intent);
                }
            }
            // Installed on every call. It reruns the class check when the ad finishes, but reaches
            // the back dispatcher through continueAfterAd or continueAfterAdFailure instead of
            // calling it inline.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    // Looked up again at callback time, since the fragment in frameLayout may have
                    // changed after the click.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                    Fragment newFragment = new HomeFragment();
                    Class curClass = fragment.getClass();
                    Class newClass = newFragment.getClass();
                    if (curClass.equals(newClass)) {
                        continueAfterAd(MainScreen.this);
                    } else {
                        finish();
                        Intent intent = new Intent(MainScreen.this, AddApps.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                    Fragment newFragment = new HomeFragment();
                    Class curClass = fragment.getClass();
                    Class newClass = newFragment.getClass();
                    if (curClass.equals(newClass)) {
                        continueAfterAdFailure(MainScreen.this);

                    } else {
                        finish();
                        Intent intent = new Intent(MainScreen.this, AddApps.class);
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * Called from onAdClosed; continueAfterAdFailure is called from onAdFailedToLoad. Both run the back dispatcher.
         */
        public static void continueAfterAd(MainScreen state) {
            state.getOnBackPressedDispatcher().onBackPressed();

        }

        public static void continueAfterAdFailure(MainScreen state) {
            state.getOnBackPressedDispatcher().onBackPressed();

        }

        /**
         * Static and reads the static mInterstitialAd, so it needs onCreate's assignment first. It
         * loads only when PermissionActivity.adDelayPassed is true, then calls
         * PermissionActivity.startAdDelay right after issuing the load; when the flag is false,
         * nothing happens.
         */
        public static void loadAdRequest () {
            if (PermissionActivity.adDelayPassed) {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);


                PermissionActivity.startAdDelay();
            }
        }


        /**
         * Must run before anything compares drawables: onCreate calls it ahead of the AppSettings
         * block, and swapTab and firstAppFragment read these fields. Each app gets a plain and a
         * Visable image, and the Viber slot uses the telegram resources.
         */
        public void loadDrawables () {
            whatsAppDrawable = getResources().getDrawable(R.drawable.whatsapp);
            whatsAppDrawableVisable = getResources().getDrawable(R.drawable.wa);
            instaDrawable = getResources().getDrawable(R.drawable.instagram);
            instaDrawableVisable = getResources().getDrawable(R.drawable.insta);
            imoDrawable = getResources().getDrawable(R.drawable.imo);
            imoDrawableVisable = getResources().getDrawable(R.drawable.imol);
            messengerDrawable = getResources().getDrawable(R.drawable.messenger);
            messengerDrawableVisable = getResources().getDrawable(R.drawable.mg);
            telegramDrawable = getResources().getDrawable(R.drawable.teleactive);
            telegramDrawableVisable = getResources().getDrawable(R.drawable.telegray);
            skypeDrawable = getResources().getDrawable(R.drawable.skype);
            skypeDrawableVisable = getResources().getDrawable(R.drawable.sp);


        }

        /**
         * The chat list of the app whose image firstAppButton shows.
         */
        public final Fragment firstAppFragment () {
            // firstAppButton must have a drawable, since getConstantState is called on it
            // directly. An image whose ConstantState matches none of the plain fields, including
            // whatsAppDrawable, falls through to WhatsAppFragment.
            Drawable.ConstantState first = firstAppButton.getDrawable().getConstantState();
            if (first == instaDrawable.getConstantState()) {
                return new InstagramMessagesFragment();
            } else if (first == imoDrawable.getConstantState()) {
                return new ImoMessagesFragment();
            } else if (first == skypeDrawable.getConstantState()) {
                return new SkypeFragment();
            } else if (first == telegramDrawable.getConstantState()) {
                return new ViberFragment();
            } else if (first == messengerDrawable.getConstantState()) {
                return new MessengerMessagesFragment();
            }
            return new WhatsAppFragment();
        }

        /**
         * Makes the app on the tapped button active and moves the old active app onto the tapped
         * button. second is matched against the Visable images: the matching plain image goes to
         * firstAppButton, frameLayout is cleared, each managed fragment goes through
         * FragmentUtil.a, and that app's fragment is added. first is then matched against the
         * plain images, and imageButton gets the matching Visable image. Example: first is
         * instaDrawable and the tapped image is skypeDrawableVisable, giving skypeDrawable with
         * SkypeFragment in the first slot and instaDrawableVisable on the tapped button.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        public final void swapTab (Drawable first , Drawable second, ImageButton imageButton){

            // Only the WhatsApp case checks mInterstitialAd.a(). When it returns true, the
            // first-slot change waits for the listener below, while the block at the end still
            // relabels the tapped button at once.
            if (second.getConstantState() == whatsAppDrawableVisable.getConstantState()) {
                if (mInterstitialAd.a()) {
                    mInterstitialAd.a.c();
                } else {
                    // The plain WhatsApp image goes to the first slot, followed by the same
                    // clear-and-add sequence used for the other apps.
                    firstAppButton.setImageDrawable(whatsAppDrawable);
                    frameLayout.removeAllViews();
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                         FragmentUtil.a(MainScreen.this ,fragment);
                    }
                    Fragment fragment;
                    fragment = new WhatsAppFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                }
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                        // Repeats the WhatsApp switch after the ad closes. onAdFailedToLoad below
                        // does the same.
                        firstAppButton.setImageDrawable(whatsAppDrawable);
                        frameLayout.removeAllViews();
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            FragmentUtil.a(MainScreen.this ,fragment);                        }
                        Fragment fragment;
                        fragment = new WhatsAppFragment();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.frameLayout, fragment);
                        transaction.commit();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        firstAppButton.setImageDrawable(whatsAppDrawable);
                        frameLayout.removeAllViews();
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                           FragmentUtil.a(MainScreen.this ,fragment);
                       }
                        Fragment fragment;
                        fragment = new WhatsAppFragment();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.frameLayout, fragment);
                        transaction.commit();
                    }
                });
            } else {

                // The other apps switch at once, without touching the ad. A tapped image that
                // matches no Visable field leaves the first slot and frameLayout unchanged.
                if (second.getConstantState() == instaDrawableVisable.getConstantState()) {
                    firstAppButton.setImageDrawable(instaDrawable);
                    frameLayout.removeAllViews();
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                          FragmentUtil.a(MainScreen.this ,fragment);                       }
                    Fragment fragment;
                    fragment = new InstagramMessagesFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                } else if (second.getConstantState() == imoDrawableVisable.getConstantState()) {
                    firstAppButton.setImageDrawable(imoDrawable);
                    frameLayout.removeAllViews();
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                          FragmentUtil.a(MainScreen.this ,fragment);                       }
                    Fragment fragment;
                    fragment = new ImoMessagesFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                } else if (second.getConstantState() == skypeDrawableVisable.getConstantState()) {
                    firstAppButton.setImageDrawable(skypeDrawable);
                    frameLayout.removeAllViews();
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        FragmentUtil.a(MainScreen.this ,fragment);
                    }
                    Fragment fragment;
                    fragment = new SkypeFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                } else if (second.getConstantState() == telegramDrawableVisable.getConstantState()) {
                    firstAppButton.setImageDrawable(telegramDrawable);
                    frameLayout.removeAllViews();
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                           FragmentUtil.a(MainScreen.this ,fragment);                      }
                    Fragment fragment;
                    fragment = new ViberFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                } else if (second.getConstantState() == messengerDrawableVisable.getConstantState()) {
                    firstAppButton.setImageDrawable(messengerDrawable);
                    frameLayout.removeAllViews();
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                         FragmentUtil.a(MainScreen.this ,fragment);                      }
                    Fragment fragment;
                    fragment = new MessengerMessagesFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.frameLayout, fragment);
                    transaction.commit();
                }
            }

            // Uses first as captured before any change, so the tapped button is relabelled with
            // the old active app even though firstAppButton may already show the new one. If first
            // matches none of the plain images, the tapped button's image stays as it was.
            if (first.getConstantState() == whatsAppDrawable.getConstantState()) {
                imageButton.setImageDrawable(whatsAppDrawableVisable);
            } else if (first.getConstantState() == instaDrawable.getConstantState()) {
                imageButton.setImageDrawable(instaDrawableVisable);
            } else if (first.getConstantState() == skypeDrawable.getConstantState()) {
                imageButton.setImageDrawable(skypeDrawableVisable);
            } else if (first.getConstantState() == imoDrawable.getConstantState()) {
                imageButton.setImageDrawable(imoDrawableVisable);
            } else if (first.getConstantState() == telegramDrawable.getConstantState()) {
                imageButton.setImageDrawable(telegramDrawableVisable);
            } else if (first.getConstantState() == messengerDrawable.getConstantState()) {
                imageButton.setImageDrawable(messengerDrawableVisable);
            }

        }

        @Override
        public void onResume () {

            super.onResume();

        }

        /**
         * Static, and reads only static state set in onCreate: titleTextView, deleteIcon,
         * refreshLayout, selectedTap, selectedCount and mContext.
         */
        public static void updateTitle () {

            // Selection mode takes precedence over the tab. With selectedCount 2, the title reads
            // Selected Items ( 2 ), the delete icon shows and refreshLayout hides, whatever
            // selectedTap holds.
            if (selectedCount > 0) {

                titleTextView.setText("Selected Items ( " + selectedCount + " )");
                deleteIcon.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {

                // A selectedTap outside 0 to 4 leaves the title text unchanged, while the icon,
                // the refresh row and the preference resets below still run.
                switch (selectedTap) {
                    case 0:

                        titleTextView.setText("Chat");
                        break;
                    case 1:

                        titleTextView.setText("Deleted Images");
                        break;
                    case 2:

                        titleTextView.setText("Deleted Videos");
                        break;
                    case 3:
                    // Case 4 shares the audio title. The handlers in this class only set 0 to 3.
                    case 4:

                        titleTextView.setText("Deleted Audios");
                        break;

                }

                deleteIcon.setVisibility(View.GONE);

                refreshLayout.setVisibility(View.VISIBLE);
                // Leaving selection mode resets every long-press preference key to false,
                // whichever tab is current.
                PreferenceUtil.PrefsHelper.put("long_pressd_pref", false, mContext);
                PreferenceUtil.PrefsHelper.put("long_pressd_images_pref", false, mContext);
                PreferenceUtil.PrefsHelper.put("long_pressd_audio_pref", false, mContext);
                PreferenceUtil.PrefsHelper.put("long_pressd_video_pref", false, mContext);
                PreferenceUtil.PrefsHelper.put("long_pressd_status_pref", false, mContext);
                PreferenceUtil.PrefsHelper.put("long_pressd_whats_app_pref", false, mContext);
                PreferenceUtil.PrefsHelper.put("long_pressd_messenger_pref", false, mContext);
                PreferenceUtil.PrefsHelper.put("long_pressd_instagram_pref", false, mContext);

            }

        }


        /**
         * Back goes through the same HomeFragment check and ad path as the logout image instead of
         * the default back handling.
         */
        @Override
        public void onBackPressed () {
            MainScreen.this.showAdThenNavigate();
        }

    }
