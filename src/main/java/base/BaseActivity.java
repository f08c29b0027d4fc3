package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's activities: AppCompat, so a layout's own toolbar can be the action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
