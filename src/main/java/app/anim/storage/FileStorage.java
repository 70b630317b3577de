/*
 * Reads and writes whole byte arrays as files in the app's private internal storage, naming each
 * file from a base name and an extension. Both methods use the static GameView.context, which must
 * be set first. After printing the stack trace, write reports failure as false and read reports it
 * as null.
 */
package app.anim.storage;

import app.GameView;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileStorage {

	private static FileStorage instance = null;
	
	private FileStorage() {
	}
	
	public static FileStorage getInstance() {
		if(instance == null) {
			instance = new FileStorage();
		}
		return instance;
	}
	
	public static boolean write(final String extension, final String filename, final byte[] data) {
		// Builds "filename.extension"; for example, ("sav", "slot1") gives "slot1.sav".
		final String name = String.format("%1$s.%2$s", filename, extension);
		
		FileOutputStream outStream = null;
        try {  
        	// MODE_PRIVATE replaces any existing file of that name rather than appending to it.
        	outStream = GameView.context.openFileOutput(name, Context.MODE_PRIVATE);
        	
        	outStream.write(data);
        	
			return true;
        } catch (FileNotFoundException e) {  
            e.printStackTrace();
        } catch(Exception e) {
        	e.printStackTrace();
        } finally {
        	// Runs on every path, including after return true; an error from close is swallowed.
        	if(outStream != null) {
        		try {
					outStream.close();
				} catch (IOException e) {
				}
        	}
        }
        
        return false;
	}
	
	public static byte[] read(final String extension, final String filename) {
		final String name = String.format("%1$s.%2$s", filename, extension);
		
		FileInputStream inStream = null;
		try {
			inStream = GameView.context.openFileInput(name);
			
			// The buffer is sized by available() and filled with a single read call.
			byte[] bytes = new byte[inStream.available()];
			inStream.read(bytes);
			
			return bytes;
        } catch (FileNotFoundException e) {  
            e.printStackTrace();
        } catch(Exception e) {
        	e.printStackTrace();
        } finally {
        	if(inStream != null) {
        		try {
					inStream.close();
				} catch (IOException e) {
				}
        	}
        }
        
        return null;
	}
}
