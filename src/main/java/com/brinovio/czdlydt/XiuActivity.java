/*
 * Edits two values kept as two lines in the app-private file dlkl. onCreate reads the file into
 * two text fields, and save writes the fields back and closes the screen. Both methods share this
 * two-line format, so the line order must match in each.
 */
package com.brinovio.czdlydt;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class XiuActivity extends Activity {
	
	String yhm = null;
	String mima = null;
	private EditText shuyhm ;
	private EditText shumima;  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiu);
		
		shuyhm = findViewById(R.id.userId);
		shumima = findViewById(R.id.pass);  
		
		  try {  
	            //得到输入文件流  
	            InputStream inputStream = openFileInput("dlkl");  
	            BufferedReader dataIO = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));  
	            // If the file does not exist yet, opening it throws and both fields stay empty. A
	            // file with only one line leaves the second value null, which setText shows as
	            // empty.
	            yhm = dataIO.readLine();  
	            mima = dataIO.readLine();  
	            inputStream.close();  
	        } catch (Exception e) { 
	            e.printStackTrace();  
	        } 
		  
		  shuyhm.setText(yhm);
		  shumima.setText(mima);  
	}

	
	public void save(View v){
		
        // Each value ends with a newline so that readLine in onCreate can split them. A newline
        // typed inside a field would shift the second value.
        String dlmingkl = shuyhm.getText().toString() + "\n" + shumima.getText().toString() + "\n";  
        //得到文件输出流  
        try (FileOutputStream outputStream = openFileOutput("dlkl", Activity.MODE_PRIVATE)) {  
            //将用户输入的数据转成byte类型  
            byte[] bytes = dlmingkl.getBytes(StandardCharsets.UTF_8);  
            //将byte[]写入文件输出流  
            outputStream.write(bytes);  
        } catch (IOException e) {  
            e.printStackTrace();  
            // Writing failed: the screen stays open with the values.
            return;
        }  
        // Reached only after a successful write, which replaced the whole file.
        finish();
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.xiu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed but does nothing.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
