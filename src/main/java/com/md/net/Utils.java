/*
 * Helpers used by the control poll and by Setting: a network check, a plain HTTP GET, reflective
 * JSON-to-field copying driven by @Parse, a running-service check, and typed reads and writes on
 * the private "gift" preferences file.
 */
package com.md.net;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
   public final static int READ_TIMEOUT = 10000;
   public final static int CONNECTED_TIMEOUT = 10000;
   /**
    * False for a null context or when there is no active network.
    */
   public static boolean isNetAvalible(Context ctx){
	   if(ctx != null){
		   ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);   
		   NetworkInfo info = connectivityManager .getActiveNetworkInfo();
		   if(info != null){
			   return info.isAvailable();
		   }
	   }
	   return false;
   }
   
   /**
    * Lines are joined without separators, and any failure, including a 10 s timeout on connect or
    * read, yields an empty string.
    */
   public static String getUrl(String urlStr){
	   HttpURLConnection con = null;
	   try{
		   URL url = new URL(urlStr);
		   con = (HttpURLConnection) url.openConnection();
		   
		   con.setReadTimeout(READ_TIMEOUT);
		   con.setConnectTimeout(CONNECTED_TIMEOUT);
		   con.connect();
		   
		   InputStream is = con.getInputStream();
		   BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		   String str = "";
		   StringBuilder sb = new StringBuilder();
		   while((str = reader.readLine()) != null){
			   sb.append(str);
		   }
         
		   reader.close();
		   return sb.toString();
		  
	   }catch(Exception e){
		
	   }finally{
		   // Also closes the response stream when reading it fails.
		   if(con != null){
			   con.disconnect();
		   }
	   }
	   return "";
   }
   /**
    * Only fields declared by the runtime class itself are scanned, not inherited ones. Invalid or
    * empty input makes the JSONObject constructor throw; the exception is swallowed and the object
    * is returned unchanged. A key missing from the JSON also throws inside parseValue, which stops
    * the loop, so fields visited after it keep their old values.
    */
   public static ParseAble parseJson(String str,ParseAble parseAble){
	   try{
		   JSONObject jsonObject = new JSONObject(str);
           Class<?> clazz = parseAble.getClass();
           Field[] fields = clazz.getDeclaredFields();
           String name;
           for(Field f:fields){
        	   Parse p = f.getAnnotation(Parse.class);
        	   if(p != null){
        		 name = p.value();
        		 if(name == null){
        			 name = f.getName();
        		 }
        		 parseValue(parseAble,f,jsonObject,name);
        	   }
        	    
           }
           
	   }catch(Exception e){
		   
	   }
	   
	   return parseAble;
   }
   /**
    * Chooses the JSON getter by the simple name of the field's type. Only boxed Boolean, String,
    * Integer, Long and Double are handled; a field of any other type is left untouched.
    */
   private static void parseValue(ParseAble p,Field field,JSONObject jsonObject,String name)
	throws IllegalArgumentException, IllegalAccessException, JSONException{
	   Class<?> c = field.getType();
	   String simpleName = c.getSimpleName();
	   field.setAccessible(true);
	   if(simpleName.equals("Boolean")){
		   field.set(p, jsonObject.getBoolean(name)); 
	   }else if(simpleName.equals("String")){
		   field.set(p, jsonObject.getString(name));
	   }else if(simpleName.equals("Integer")){
		   field.set(p, jsonObject.getInt(name));
	   }else if(simpleName.equals("Long")){
		   field.set(p, jsonObject.getLong(name));
	   }else if(simpleName.equals("Double")){
		   field.set(p, jsonObject.getDouble(name));
	   }
   }	
   @SuppressWarnings("unchecked")
public static boolean isServiceAlive(Context ctx, Class clazz){
	   boolean isServiceAlive = false;
	   ActivityManager activityManager = (ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
	   List<RunningServiceInfo> infoList = activityManager.getRunningServices(Integer.MAX_VALUE); 
	   for(RunningServiceInfo info: infoList){
		  if( clazz.getName().equals(info.service.getClassName())){
			  isServiceAlive = true;
		  }
	   }
	   return isServiceAlive;
   }
   @SuppressWarnings("unchecked")
public static<T> T getSharePreference(Context ctx,String key, Class<T> clazz, T defaultValue){
	   SharedPreferences preferences = ctx.getSharedPreferences("gift", Context.MODE_PRIVATE);
	  if(clazz.equals(Integer.class)){
		   return (T)new Integer(preferences.getInt(key, (Integer)defaultValue));
	   }else if(clazz.equals(Boolean.class)){
		   return (T) new Boolean(preferences.getBoolean(key, (Boolean)defaultValue));
	   }else if(clazz.equals(Float.class)){
		   return (T)new Float(preferences.getFloat(key, (Float)defaultValue));
	   }else if(clazz.equals(Long.class)){
		   return (T)new Long(preferences.getLong(key, (Long)defaultValue));
	   }
	  return null;
		   
   }
   /**
    * An unsupported type still applies an empty edit. apply() queues the write without waiting for
    * disk.
    */
   public static<T> void saveSharePreference(Context ctx,String key, Class<T> clazz, T value ){
	   SharedPreferences preferences = ctx.getSharedPreferences("gift", Context.MODE_PRIVATE);
	   SharedPreferences.Editor editor = preferences.edit();
	  if(clazz.equals(Integer.class)){
		  editor.putInt(key, (Integer)value);
	   }else if(clazz.equals(Boolean.class)){
		   editor.putBoolean(key, (Boolean)value);
	   }else if(clazz.equals(Float.class)){
		   editor.putFloat(key, (Float)value);
	   }else if(clazz.equals(Long.class)){
		   editor.putLong(key, (Long)value);
	   }
	  editor.apply();
	   
   }
 


}
