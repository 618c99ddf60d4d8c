/*
 * Base activity for the app's screens; its onCreate only forwards to AppCompatActivity and adds
 * nothing.
 */
package mk.ekstrakt.fiscalit.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
