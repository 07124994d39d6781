/*
 * Copies the City database bundled as the raw resource city over City.db in the app's databases
 * directory, then opens the copy. open keeps the handle and close releases it. Each open
 * overwrites the file, so any changes made to it are lost.
 */
package com.cybedor.diver.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RawDatabaseLoader {
	/**
	 * Both constants are read when the class first loads, so TApplication.appContext must be set
	 * before this class is used.
	 */
	public static final String packageName = TApplication.appContext
			.getPackageName();
	/**
	 * The app's own databases directory (on a device "/data/data/<package>/databases"), where
	 * DatabaseManager keeps City.db.
	 */
	public static final String databaseDirPath = TApplication.appContext.getDatabasePath("City.db")
			.getParent();
	
	private SQLiteDatabase database;
	
	public SQLiteDatabase copyAndOpen(String dbPath){
		boolean success = false;
		InputStream in = null;
		FileOutputStream fos = null;
		
		try{
			in = TApplication.appContext.getResources().openRawResource(R.raw.city);
			fos = new FileOutputStream(dbPath);
			// Allocates about 4 MB per call. read fills at most that much per pass and returns -1
			// at the end of the resource, which ends the loop.
			int buffSize = 4000000;
			byte[] buff = new byte[buffSize];
			
			int len = 0;
			while((len = in.read(buff))>0){
				fos.write(buff, 0, len);
			}
			fos.close();
			in.close();
			success = true;
			
		}catch(FileNotFoundException e){
			Log.e("Database", "File not found");
			e.printStackTrace();
		}catch(IOException e){
			Log.e("Database", "IO exception");
			e.printStackTrace();
		}finally{
			// These closes also run on failure paths that skipped the closes above; closing a
			// stream a second time after success has no effect.
			try{ if(fos != null) fos.close(); }catch(IOException e){}
			try{ if(in != null) in.close(); }catch(IOException e){}
		}
		
		if(success){
			return SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		}
		
		// On any copy error the caller gets null; open then leaves database null, so close does
		// nothing.
		return null;
	}
	
	public void open(){
		String databaseFilename = databaseDirPath + "/" +"City.db";
		database = copyAndOpen(databaseFilename);
	}
	
	public void close(){
		if(database != null) database.close();
	}

}
