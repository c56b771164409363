/*
 * Builds the home tab: a banner slider, a draggable microphone button that opens help, a purchase
 * button, and a grid of feature tiles whose count depends on the stored free-trial flag. Most user
 * data comes from SharedPreference, and location permission is handled through the lifecycle so
 * that GPS coordinates are saved once access is granted. The chat tile signs the user in to
 * Firebase Auth, registering first if sign-in fails, then writes their profile under the users
 * node in the database. A successful return from the purchase screen triggers a login API call,
 * and its response rewrites the purchase and free-trial flags and may shrink the grid.
 */
package com.renvenia.edunguru.fragment.tab;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.renvenia.edunguru.Activity.BookSlot.BookStudentSlotActivity;
import com.renvenia.edunguru.Activity.authentication.PurchaseCourseActivity;
import com.renvenia.edunguru.Activity.conversation.ConversationChatActivity;
import com.renvenia.edunguru.Activity.lessonActivity.LevelSelectorActivity;
import com.renvenia.edunguru.Activity.welcom.HelpActivity;
import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.DailyChallengeMenuAdapter;
import com.renvenia.edunguru.chat.ChatMainActivity;
import com.renvenia.edunguru.helpclasses.NetworkInfoCheck;
import com.renvenia.edunguru.interfaces.ApiInterface;
import com.renvenia.edunguru.interfaces.listeners.DialogClickListener;
import com.renvenia.edunguru.interfaces.listeners.FragmentDialogClickListener;
import com.renvenia.edunguru.models.ErrorWrapper;
import com.renvenia.edunguru.models.LoginResponseModel;
import com.renvenia.edunguru.models.MenuModel;
import com.renvenia.edunguru.models.User;
import com.renvenia.edunguru.models.loginmodule.LoginRequest;
import com.renvenia.edunguru.nearyou.MapNearYouActivity;
import com.renvenia.edunguru.service.ApiClient;
import com.renvenia.edunguru.service.GPSTracker;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.ToastUtils;
import com.renvenia.edunguru.utils.Utils;
import com.renvenia.edunguru.views.ImageSliderBannerView;
import com.firebase.client.Firebase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements View.OnClickListener, FragmentDialogClickListener {
    /**
     * Drawable resources turned into slider pages, one per entry, in onActivityCreated.
     */
    public int[] bannerImages = {R.drawable.ai1, R.drawable.ai2, R.drawable.banner1, R.drawable.ai4};
    public SliderLayout sliderLayout;
    public TextView btnPurchase;
    public ImageView mikeImageView;
    public ProgressDialog pd;
    public FirebaseAuth mAuth;
    /**
     * Static, so once any instance completes updateUserInfo, later HomeFragment instances in the
     * same process skip the Firebase sign-in and open the chat screen directly.
     */
    public static Boolean chatLogin = false;
    public String loginUserName, loginUserMail, loginUserRole, expiryDate;
    public LocationManager locationManager;
    public boolean demoLogin;
    public SharedPreference preferenceManager;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public final int RequestLocationPermissionCode = 2;
    /**
     * Guards that keep the GPS settings alert and the permission prompt from being shown more than
     * once per fragment instance.
     */
    public Boolean isGpsAlertShown = false, isPermissionDialogShown = false;
    /**
     * Stay 0.0 until getGpsLocation gets a fix, so the location written to Firebase or passed to
     * the map screen can be "0.0,0.0".
     */
    public double latitude, longitude;
    /**
     * Backing list for the grid adapter; its positions map directly to the switch cases in the
     * grid click listener.
     */
    public List<MenuModel> menuList = new ArrayList<>();
    public GridView menuGrid;
    /**
     * Parallel to menuNames: initViews reads both with the same index, so the two arrays must
     * always have equal length.
     */
    public int[] menuImages;
    public String[] menuNames;
    public LinearLayout.LayoutParams layoutParams;
    public DailyChallengeMenuAdapter menuAdapter;
    /**
     * Reset to an empty list on each successful purchase result but never filled in the shown
     * code.
     */
    public List<String> CoursepurchaseId;
    /**
     * Captured in onAttach and used for toasts and dialogs, including inside async callbacks.
     */
    public Context mContext;

    /**
     * Stores the host context before onCreateView runs, so click handlers and callbacks can reach
     * it without calling getActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here: preferences must be read before initViews, because initViews builds
     * menuList from the arrays chosen by the free-trial flag, and initViews must run before
     * setupSlider and the listener setup, which use the views it looks up.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        mAuth = FirebaseAuth.getInstance();
        preferenceManager = new SharedPreference(getActivity());
        // A stored value of "1" marks a free-trial user and adds a sixth tile; any other value
        // gives the five standard tiles.
        if (preferenceManager.getIsFreeTrialUser().equalsIgnoreCase("1")) {
            menuImages = new int[]{R.mipmap.diploma, R.mipmap.conversation, R.mipmap.chat, R.mipmap.ic_book, R.mipmap.placeholder, R.mipmap.diploma};
            menuNames = new String[]{"My Course\nमेरा कोर्स", "Practice Conversations\nबातचीत वार्तालाप", "Ask The Expert\nविशेषज्ञ से पूछें", "Book a Slot\nएक स्लॉट बुक करें", "Friends Near You\nनजदीक दोस्त", "Free Trial\n मुफ्त आज़माइश "};
        } else {
            menuImages = new int[]{R.mipmap.diploma, R.mipmap.conversation, R.mipmap.chat, R.mipmap.ic_book, R.mipmap.placeholder};
            menuNames = new String[]{"My Course\nमेरा कोर्स", "Practice Conversations\nबातचीत वार्तालाप", "Ask The Expert\nविशेषज्ञ से पूछें", "Book a Slot\nएक स्लॉट बुक करें", "Friends Near You\nनजदीक दोस्त"};
        }
        HashMap<String, String> userMap = preferenceManager.getUserInfo();
        loginUserName = userMap.get(SharedPreference.USER_NAME);
        loginUserRole = userMap.get(SharedPreference.USER_ROLE);
        loginUserMail = userMap.get(SharedPreference.USER_MAIL);
        expiryDate = preferenceManager.getExpiryDate();
        demoLogin = preferenceManager.getDemoLogin();
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Asks for location access at creation and records that the prompt was shown, so onResume
        // does not issue a second request while this one is pending.
        if (!checkLocationPermission()) {
            requestLocationPermission();
            isPermissionDialogShown = true;
        }
        initViews(view);
        setupSlider(view);
        initListener();
        mikeOnMove();
        // The purchase screen is started for a result with code 1001, which onActivityResult uses
        // to refresh the user's purchase state from the server.
        btnPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkInfoCheck networkInfoCheck = new NetworkInfoCheck(getActivity());
                if (networkInfoCheck.isNetworkAvailable()) {
                    Intent intent = new Intent(mContext, PurchaseCourseActivity.class);
                    intent.putExtra("activity", "purchase_course");
                    startActivityForResult(intent, 1001);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.check_internet_toast));
                }
            }
        });

        // The adapter holds the same list instance, so later removals from menuList only need
        // notifyDataSetChanged to update the grid.
        menuAdapter = new DailyChallengeMenuAdapter(getActivity(), menuList);
        menuGrid.setAdapter(menuAdapter);
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Positions follow the order of menuNames. Position 5 exists only when the
                // free-trial layout with six tiles was built.
                switch (position) {
                    // Opens the level selector only when an order is recorded in preferences.
                    // Otherwise it shows a purchase prompt dialog whose buttons do nothing.
                    case 0:
                        //case my course
                        if (preferenceManager.getIsOrderAvailable()) {
                            intent = new Intent(getActivity(), LevelSelectorActivity.class);
                            getActivity().startActivity(intent);
                        } else
                            DialogUtils.showDialog(mContext, "Please purchase the product from coursestore.example to continue" + "\n\n\n" + "जारी रखने के लिए कृपया coursestore.example से उत्पाद खरीद लें", new DialogClickListener() {
                                @Override
                                public void onOkClicked() {

                                }

                                @Override
                                public void onCanceledClicked() {

                                }
                            });
                        break;
                    case 1:
                        //case practice conversation
                        NetworkInfoCheck networkInfoCheck = new NetworkInfoCheck(getActivity());
                        if (networkInfoCheck.isNetworkAvailable()) {
                            intent = new Intent(getActivity(), ConversationChatActivity.class);
                            getActivity().startActivity(intent);
                        } else
                            ToastUtils.showToast(mContext, getResources().getString(R.string.check_internet_toast));
                        break;
                    // Checks the static chatLogin first. When it is false, loginToChat does the
                    // Firebase sign-in and opens the chat itself. When it is true, the profile is
                    // written again and the chat opens straight away.
                    case 2:
                        //case ask the expert
                        NetworkInfoCheck networkInfoCheck1 = new NetworkInfoCheck(getActivity());
                        if (networkInfoCheck1.isNetworkAvailable()) {
                            if (!chatLogin) {
                                loginToChat("chat");
                            } else {
                                updateUserInfo();
                                intent = new Intent(getActivity(), ChatMainActivity.class);
                                intent.putExtra("username", preferenceManager.getUserMail());
                                intent.putExtra("from", "home");
                                getActivity().startActivity(intent);
                            }
                        } else
                            ToastUtils.showToast(mContext, getResources().getString(R.string.check_internet_toast));
                        break;
                    // Booking needs the free-trial flag to be exactly "0". Both "1" and any other
                    // stored value lead to the purchase prompt.
                    case 3:
                        //case book a slot
                        if (preferenceManager.getIsFreeTrialUser().equalsIgnoreCase("0")) {
                            NetworkInfoCheck networkInfoCheck2 = new NetworkInfoCheck(getActivity());
                            if (networkInfoCheck2.isNetworkAvailable()) {
                                intent = new Intent(getActivity(), BookStudentSlotActivity.class);
                                startActivity(intent);
                            } else
                                ToastUtils.showToast(mContext, getResources().getString(R.string.check_internet_toast));
                        } else {
                            DialogUtils.showDialog(mContext, "Please purchase the product from coursestore.example to continue" + "\n\n\n" + "जारी रखने के लिए कृपया coursestore.example से उत्पाद खरीद लें", new DialogClickListener() {
                                @Override
                                public void onOkClicked() {

                                }

                                @Override
                                public void onCanceledClicked() {

                                }
                            });
                        }
                        break;
                    case 4:
                        //case nearyou
                        Toast.makeText(getActivity(), "Coming soon", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        //case freetrial
                        Toast.makeText(getActivity(), "You are free trial user/आप फ्री ट्रेल यूजर हैं", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        return view;
    }

    /**
     * Saves the coordinates to preferences when GPSTracker can supply a location. Otherwise it
     * opens the settings alert, but only on the first failure for this instance, since onResume
     * calls this on every resume.
     */
    private void getGpsLocation() {
        GPSTracker gps = new GPSTracker(getActivity());
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            preferenceManager.putGeopoint(String.valueOf(latitude), String.valueOf(longitude));
            Log.d("Geopoint", "geopt : " + latitude + "," + longitude);
        } else if (!isGpsAlertShown) {
            gps.showSettingsAlert();
            isGpsAlertShown = true;
        }
    }

    private void initListener() {
        mikeImageView.setOnClickListener(this);
    }

    /**
     * Turns the parallel name and image arrays into MenuModel entries. The list is cleared first
     * so that recreating the view does not duplicate tiles.
     */
    private void initViews(View view) {
        menuList.clear();
        for (int i = 0; i < menuNames.length; i++) {
            MenuModel model = new MenuModel();
            model.setMenuName(menuNames[i]);
            model.setMenuImg(menuImages[i]);
            menuList.add(model);
        }
        sliderLayout = view.findViewById(R.id.slider);
        mikeImageView = view.findViewById(R.id.mike_imageView);
        menuGrid = view.findViewById(R.id.scroll);
        btnPurchase = view.findViewById(R.id.btnPurchase);
        TextUtils.isEmpty(expiryDate);
    }

    /**
     * Moves the microphone button by setting its margins to the coordinates where a drag left it.
     * The cast on drag start assumes the button's parent is a LinearLayout.
     */
    private void mikeOnMove() {
        mikeImageView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {
                switch (dragEvent.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // The params are cached on drag start and reused on exit. An exit without
                        // an earlier start would find layoutParams still unset.
                        layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        break;

                    case DragEvent.ACTION_DRAG_LOCATION:
                    case DragEvent.ACTION_DRAG_ENTERED:
                        dragEvent.getX();
                        dragEvent.getY();
                        break;

                    case DragEvent.ACTION_DRAG_EXITED:
                        // move the view to where the drag left it
                        int x_cord = (int) dragEvent.getX();
                        int y_cord = (int) dragEvent.getY();
                        layoutParams.leftMargin = x_cord;
                        layoutParams.topMargin = y_cord;
                        view.setLayoutParams(layoutParams);
                        break;
                    default:
                        break;
                }
                // Returning true, including for ACTION_DRAG_STARTED, tells the framework this view
                // wants the rest of the drag events.
                return true;
            }
        });
    }

    /**
     * Configures transition, indicator and a five-second auto-cycle. The actual slides are added
     * later in onActivityCreated, after the slider view has been found in initViews.
     */
    private void setupSlider(View view) {
        PagerIndicator customIndicator = view.findViewById(R.id.custom_indicator);
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Top);
        sliderLayout.setDuration(5000);
        sliderLayout.startAutoCycle();
        sliderLayout.setCustomIndicator(customIndicator);
    }

    /**
     * Adds one banner slide per bannerImages entry, with the same description and a click handler
     * that does nothing, so four drawables give four slides.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        for (int i = 0; i < bannerImages.length; i++) {
            ImageSliderBannerView bannerView = new ImageSliderBannerView(getActivity().getApplicationContext());
            bannerView.description("Banner")
                    .image(bannerImages[i])
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {

                        }
                    });

            // Each slide gets its own Bundle with an "extra" key so that slider click handling can
            // tell banner slides apart.
            bannerView.bundle(new Bundle());
            bannerView.getBundle()
                    .putString("extra", "banner");
            sliderLayout.addSlider(bannerView);
        }
    }


    /**
     * The help query's Hindi line changes the verb's gender ending to match the stored voice,
     * using the masculine form only when the male voice identifier is selected.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mike_imageView:
                intent = new Intent(getActivity(), HelpActivity.class);
                intent.putExtra("query", preferenceManager.getSelectedVoice().equalsIgnoreCase("en-us-x-sfg#male_3-local") ? "How can I help you?" + "\n" + "में आपकी कैसे मदद कर सकता हूं?" : "How can I help you?" + "\n" + "में आपकी कैसे मदद कर सकती हूं?");
                // NEW_TASK is added to the launch of the help screen. For the gender choice behind
                // the query text, see the comment above onClick.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Called only after a failed sign-in. It creates the Firebase account with the stored mail and
     * the same derived password, then retries loginToChat with the same direction. If creation
     * fails, for example because the account already exists, only an error toast is shown.
     */
    private void RegisterToChat(final String direction) {
        mAuth.createUserWithEmailAndPassword(loginUserMail, loginUserMail + "#2017").addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    FirebaseUser user = mAuth.getCurrentUser();
                    loginToChat(direction);
                } else {
                    Toast.makeText(getActivity(), "Error connecting to server", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog during sign-in and dismisses it on both outcomes. On
     * success it writes the profile first, then opens the chat for "chat" or the near-you map for
     * any other direction. On failure it falls back to registration.
     */
    public void loginToChat(final String direction) {
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getResources().getString(R.string.please_wait));
        pd.setCancelable(false);
        pd.show();
        mAuth.signInWithEmailAndPassword(preferenceManager.getUserMail(), preferenceManager.getUserMail() + "#2017").addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    pd.dismiss();
                    Intent intent;
                    updateUserInfo();
                    if (direction.equalsIgnoreCase("chat")) {
                        intent = new Intent(getActivity(), ChatMainActivity.class);
                        intent.putExtra("username", preferenceManager.getUserMail());
                        intent.putExtra("from", "home");
                    } else {
                        intent = new Intent(getActivity(), MapNearYouActivity.class);
                        intent.putExtra("username", preferenceManager.getUserMail());
                        intent.putExtra("lat", "" + latitude);
                        intent.putExtra("lang", "" + longitude);
                    }
                    getActivity().startActivity(intent);
                } else {
                    pd.dismiss();
                    RegisterToChat(direction);
                }
            }
        });
    }

    /**
     * Records the Firebase uid in preferences and writes email, name, location and role under
     * users, then the uid, then credentials. Setting chatLogin here is what lets the tile skip
     * sign-in next time.
     */
    private void updateUserInfo() {
        FirebaseUser user = mAuth.getCurrentUser();
        Log.d("LoginUser", "User name : " + user.getEmail());
        preferenceManager.putObjectId(user.getUid());
        Map<String, String> map = new HashMap<String, String>();
        map.put("email", user.getEmail());
        map.put("name", loginUserName);
        map.put("location", latitude + "," + longitude);
        map.put("role", loginUserRole);
        FirebaseDatabase.getInstance().getReference().child("users").child(user.getUid()).child("credentials").setValue(map);
        chatLogin = true;
    }

    /**
     * Location is used only when both fine and coarse access are granted. For example, fine
     * granted and coarse denied shows "Permission Denied" and skips getGpsLocation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case RequestLocationPermissionCode:
                if (grantResults.length > 0) {
                    boolean ACCESS_FINE = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_COARSE = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (ACCESS_FINE && ACCESS_COARSE) {
                        Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
                        getGpsLocation();
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Both permissions go in one request so that the result arrays list fine first and coarse
     * second, the order onRequestPermissionsResult reads them in.
     */
    public void requestLocationPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, RequestLocationPermissionCode);
    }

    /**
     * True only when both fine and coarse location permissions are granted.
     */
    public boolean checkLocationPermission() {
        int FirstPermissionResult = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        return SecondPermissionResult == PackageManager.PERMISSION_GRANTED && FirstPermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests permission if it is missing and no prompt has been shown yet. Once permission is
     * granted, each resume calls getGpsLocation to refresh the saved coordinates.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!checkLocationPermission() && !isPermissionDialogShown) {
            requestLocationPermission();
        } else {
            if (checkLocationPermission()) {
                boolean statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                getGpsLocation();
            }
        }
    }

    /**
     * Required by FragmentDialogClickListener; both callbacks do nothing here.
     */
    @Override
    public void onOkClicked() {

    }

    @Override
    public void onCanceledClicked() {

    }

    /**
     * Splits a fixed spacing across columns by position. Example, spanCount 3, spacing 12, with
     * edges: column 0 gets left 12 and right 4, column 1 gets 8 and 8, column 2 gets 4 and 12.
     * Neighbours always add up to 12, and only the first row gets top spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * After the purchase screen returns OK, it logs in again with the stored mail, password and
     * device id to refresh purchase flags from the server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            CoursepurchaseId = new ArrayList<>();
            pd = DialogUtils.showProgressDialog(mContext, getResources().getString(R.string.please_wait));

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            LoginRequest request = new LoginRequest();
            request.setEmail(preferenceManager.getUserMail());
            request.setPassword(preferenceManager.getPassword());
            request.setDeviceId(Utils.getDeviceId(getActivity()));


            Call<LoginResponseModel> call = apiInterface.loginCheckCall(request);
            call.enqueue(new Callback<LoginResponseModel>() {
                @Override
                public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                    DialogUtils.dismissDialog(pd, getActivity());

                    if (response.code() == 200) {


                        User user = response.body().getUser();

                        // An empty or "Female" gender selects the female voice; any other value
                        // selects the male one.
                        if (user.getIndi_gender().isEmpty() || user.getIndi_gender().equalsIgnoreCase("Female"))
                            preferenceManager.putSelectedVoice("en-us-x-sfg#female_3-local");
                        else
                            preferenceManager.putSelectedVoice("en-us-x-sfg#male_3-local");


                        // Either level purchased (any non-zero value) marks an order as available.
                        // Both non-zero marks multiple courses as available.
                        if (user.getIs_se_absolute_beginner_level_purchased() !=0 || user.getIs_se_beginner_level_purchased()!=0) {
                            preferenceManager.putIsOrderAvailable(true);
                        } else {
                            preferenceManager.putIsOrderAvailable(false);
                        }

                        if (user.getIs_se_absolute_beginner_level_purchased() !=0 && user.getIs_se_beginner_level_purchased()!=0) {
                            preferenceManager.putMultiCourseAvailable(true);
                        } else {
                            preferenceManager.putMultiCourseAvailable(false);
                        }


                        // A value of 1 ends the free trial and drops the sixth tile. If both
                        // levels are 1, the second check sees only five tiles and removes nothing
                        // more, and the purchase id ends up as the beginner one.
                        if (user.getIs_se_absolute_beginner_level_purchased() == 1) {
                            preferenceManager.putABPurchaseValue(true);
                            preferenceManager.putPurchaseId("524");
                            preferenceManager.putIsFreeTrialUser("0");
                            if(menuList.size()>=6) {
                                menuList.remove(5);
                                menuAdapter.notifyDataSetChanged();
                            }
                        } else if (user.getIs_se_absolute_beginner_level_purchased() == 2) {
                            preferenceManager.putABPurchaseValue(false);
                            preferenceManager.putPurchaseId("524");
                        }

                        if (user.getIs_se_beginner_level_purchased() == 1) {
                            preferenceManager.putBGPurchaseValue(true);
                            preferenceManager.putPurchaseId("1813");
                            preferenceManager.putIsFreeTrialUser("0");
                            if(menuList.size()>=6) {
                                menuList.remove(5);
                                menuAdapter.notifyDataSetChanged();
                            }
                        } else if (user.getIs_se_beginner_level_purchased() == 2) {
                            preferenceManager.putBGPurchaseValue(false);
                            preferenceManager.putPurchaseId("1813");
                        }

                        // Both levels at 2, or both at 0, put the user back on the free trial.
                        // Mixed values, such as 1 and 0, leave the flag as the branches above set
                        // it.
                        if (user.getIs_se_absolute_beginner_level_purchased() == 2 && user.getIs_se_beginner_level_purchased() == 2) {
                            preferenceManager.putIsFreeTrialUser("1");

                        }

                        if (user.getIs_se_absolute_beginner_level_purchased() == 0 && user.getIs_se_beginner_level_purchased() == 0) {
                            preferenceManager.putIsFreeTrialUser("1");
                        }

                        // The cast assumes the host is HomePageActivity. It asks the activity to
                        // sync with the server after the flags are updated.
                        HomePageActivity activity=(HomePageActivity)getActivity();
                        activity.syncDataWithServer();


                    } else {
                        // A non-200 response body is parsed as an ErrorWrapper to show its
                        // message. A parse error is only logged.
                        Gson gson = new Gson();
                        try {
                            ErrorWrapper errorWrapper = gson.fromJson(response.errorBody().charStream(), ErrorWrapper.class);
                            Toast.makeText(getActivity(), errorWrapper.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (JsonSyntaxException | JsonIOException e) {
                            Log.e("", e.getMessage());
                        }
                    }


                }

                @Override
                public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                    DialogUtils.dismissDialog(pd, getActivity());
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
