/*
 * Converts a feet value typed into a text field to meters and shows the result as plain text,
 * which is the reverse of MetertoFeet. A second button finishes this screen.
 */
package meter.to.feet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class FeettoMeter extends Activity {
    EditText feet;
    TextView metric;
     Button convert;
     Button meterToFeet;


     String myVal="";


    


    protected void convertFeettoMeter()
    {
    	// Cleared first so every early return below leaves no stale result from an earlier
    	// conversion.
    	metric.setText("");
    	if(feet.getText().toString().length()>0)
    	{
    		// 0.3048 meters per foot, so input 1 shows "0.3048meters". Empty input is skipped, and
    		// a zero result or input that isn't a number leaves the field blank.
    		double meters;
    		try { meters=Double.parseDouble(feet.getText().toString())*.3048; }
    		catch (NumberFormatException e) { return; }
    		if(meters!=0)
    		{
    			metric.setText(String.valueOf(meters)+"meters");
    		}
    	}
    }
    
	 public void onClick(View v)
	 {
		 
		if(v==convert)
			{
			
			convertFeettoMeter();
			
			}
		
	 }

	@Override
	public void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
        setContentView(R.layout.feettometers);
        // The feet input is bound to the view id metricValue and the result to englishValue.
        feet= (EditText) findViewById(R.id.metricValue);
		metric =(TextView)findViewById(R.id.englishValue);
		convert =(Button) findViewById(R.id.convertButton);
		convert.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				convertFeettoMeter();
			}
		});
		
	 	meterToFeet =(Button) findViewById(R.id.viceversa);
		 meterToFeet.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 // MetertoFeet opens this screen with startActivity, so finishing returns to
					 // that screen instead of stacking a new one.
					 finish();
				}
			});
	}
}
