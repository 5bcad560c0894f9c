/*
 * Launcher screen holding the app's settings. Opening it starts KeepAliveService. Its controls
 * write the vibrate flag and the gesture direction to the shared settings, and each save restarts
 * ControlCenterService so the running service picks up the value. The background button opens
 * BackgroundSettings, and each tool button opens ChooseAppSettings for its tool.
 */
package com.cynera.controlcenterforandroid.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.cynera.controlcenterforandroid.R;

public class MainActivity extends Activity
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener
{

    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_main );
        startService( new Intent( this, KeepAliveService.class ) );
        settings = ControlCenterService.getSettings( this );
        CheckBox vibrate = findViewById( R.id.vibrate_on_touch );
        // The controls show the stored values with the same defaults the service uses (vibrate on,
        // direction 0); the checkbox's listener is attached afterwards, so its initial state is
        // not saved back.
        vibrate.setChecked( settings.getBoolean( "vibrate_on_touch", true ) );
        vibrate.setOnCheckedChangeListener( this );
        Spinner direction = findViewById( R.id.gesture_direction );
        direction.setSelection( settings.getInt( "gesture_direction", 0 ) );
        direction.setOnItemSelectedListener( this );
        for( int id : new int[] { R.id.background, R.id.camera_app, R.id.clock_app, R.id.calculator_app } )
            findViewById( id ).setOnClickListener( this );
    }

    // The tool buttons carry their ToolType name as tag.
    public void onClick( View view )
    {
        // Only the background button lacks a tag, so any untagged click opens the background
        // screen.
        if( view.getTag() == null )
            startActivity( new Intent( this, BackgroundSettings.class ) );
        else
            startActivity( new Intent( this, ChooseAppSettings.class ).putExtra( "tool_type", (String)view.getTag() ) );
    }

    public void onCheckedChanged( CompoundButton button, boolean checked )
    {
        save( settings.edit().putBoolean( "vibrate_on_touch", checked ) );
    }

    public void onItemSelected( AdapterView<?> parent, View view, int position, long id )
    {
        // The spinner position itself is stored, so the order of the spinner's entries defines the
        // direction numbers the service receives.
        save( settings.edit().putInt( "gesture_direction", position ) );
    }

    public void onNothingSelected( AdapterView<?> parent )
    {
    }

    // Written at once, so the service reads the new value when it starts again.
    private void save( SharedPreferences.Editor editor )
    {
        editor.commit();
        // Starting an already running service only delivers another onStartCommand, where the
        // settings are read again.
        startService( new Intent( this, ControlCenterService.class ) );
    }

    private SharedPreferences settings;
}
