/*
 * Converts meters typed into a text field to whole feet and inches plus a quarter-inch fraction.
 * It also sets up ads at creation, builds the pulse animation that GetJson's exit dialog uses, and
 * opens FeettoMeter from a second button. A back press shows an ad bubble and starts GetJson,
 * which fills the shared static apps list and shows the exit dialog.
 */
package meter.to.feet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MetertoFeet extends Activity {
  
	EditText meters;
    TextView english;
     Button convert;
     Button feetToMeter;
      ProgressDialog pDialog;
     public Animation anim;
     String myVal="";

    /**
     * Static so GetJson can replace it and its dialog listeners can read it. It starts empty.
     */
    static List<ExitPropsBean> apps = new ArrayList<ExitPropsBean>();

    StartAppAd startappad = new StartAppAd(this);
    Appnext appnext = null;
 
   
    
    // Maps the leftover fraction of an inch to a display fraction; "foot" means round up to the next inch
    private String inchFraction(double inches,double in,double ft)
    {
    	String inc="";
    	
		// Ranges: below 0.125 gives none, below 0.375 gives 1/4, below 0.625 gives 1/2, below
		// 0.825 gives 3/4, and anything higher rounds up. For example, 0.7 gives "3/4".
		if(inches <0.125)inc="";
		if(inches >= 0.125 && inches <0.375)inc="1/4";
		if(inches>= 0.375 && inches <0.625)inc="1/2";
		if(inches>= 0.625 && inches <0.825)inc="3/4";
		if(inches>=0.825)inc="foot";
		
    	return inc;
    }
    
    protected void convertMeterToFeet()
    {
       	english.setText("");
    	if(meters.getText().toString().length()>0)
    	{
    		// 3.28083990 feet per meter. A zero result or input that isn't a number leaves it blank.
    		double feetandint;
    		try { feetandint=Double.parseDouble(meters.getText().toString())*3.28083990; }
    		catch (NumberFormatException e) { return; }
    		if(feetandint!=0)
    		{	
    			// Trace for input 1: 3.2808399 ft gives whole feet 3 and fraction 0.2808399. That
    			// is 3.3700788 in, so 3 whole inches and a remainder of 0.37, which maps to "1/4".
    			// The text is "3 Feet 3-1/4 Inches". Negative input gives negative remainders,
    			// which show no fraction.
    			double feet=feetandint%1;
    			double wholeFeet=feetandint-feet;
    			double in=feet * 12;
    			double inches=in%1;
    			feet=wholeFeet;
    			in=in-inches;
    			myVal=inchFraction(inches,in,feet);
    			
    			// the fraction rounds up to a whole inch
    			if(myVal.equals("foot"))
    			{
    				 if(inches>=0.825)in=in+1;
    		    	 // A remainder of 0.9 on 11 inches becomes 12, so it rolls over to 0 inches
    		    	 // and one more foot.
    		    	 if(in>=12) {in=0;feet++;}
    		    	myVal="";
    			}
    			
    			    	
    			// Both values are already whole numbers here, so "#0" only drops the decimal part.
    			DecimalFormat form=new DecimalFormat("#0");
    			String converted_inch=form.format(in);
    			String converted_foot=form.format(feet);
    			String footPart ="";
    			
    			if(!myVal.equals(""))
    			footPart=converted_foot+" Feet "+converted_inch+"-"+myVal+" Inches";
    			else
    			footPart=converted_foot+" Feet "+converted_inch+" Inches";
    				
    			english.setText(footPart);
    		}
    	}
    } 
	
	 public void onClick(View v)
	 {
		 
		if(v==convert)
			{
			convertMeterToFeet();
			startappad.showAd();
			startappad.loadAd();
			}
	 }
	 
	 @Override
	public void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
	 	setContentView(R.layout.main);
		    StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
			StartAppAd.showSlider(this);
			StartAppAd.showSplash(this, savedInstanceState);
			// Preloads an ad at startup, after the SDK init above.
			startappad.loadAd();
			AppRater.app_launched(this);

        // Scales from full size to 90% around the view's center over 300 ms, reversing endlessly
        // to make a pulse.
        anim = new ScaleAnimation(1,0.9f,1,0.9f, Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
        anim.setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);

		    // The meter input uses view id metricValue and the result uses englishValue, the same
		    // ids FeettoMeter reads.
		    meters= (EditText) findViewById(R.id.metricValue);
			english =(TextView)findViewById(R.id.englishValue);
			convert =(Button) findViewById(R.id.convertButton);
			convert.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					convertMeterToFeet();
				}
			});
			
		 	feetToMeter =(Button) findViewById(R.id.viceversa);
			 feetToMeter.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Opens FeettoMeter on top of this screen, and that screen returns here by
						// finishing.
						Intent i = new Intent(MetertoFeet.this,FeettoMeter.class);
						startActivity(i);
					}
				});

    }
    @Override
    public void onBackPressed(){
        // Each back press creates a new ad instance and a new GetJson task, so repeated presses
        // fetch the list again and can show another dialog.
        appnext = new Appnext(this);
        appnext.setAppID("YOUR_APPNEXT_APP_ID");
        appnext.showBubble();
          // super is not called, so back does not close this activity. Closing happens through the
          // exit image in GetJson's dialog, or in GetJson when the list can't be read.
          new GetJson(this).execute(apps);
    }
}
