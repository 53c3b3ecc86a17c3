/*
 * Wraps native methods from the PasswordEncrypt library, which is loaded once in the static block.
 * These methods build and read a password for each integer id. Each public method forwards to one
 * private native method, and SafeEditText calls Destructor when its view detaches.
 */
package com.example.legusafekeyboard;

public class PasswordEncrypt {
	public PasswordEncrypt(int  Id) {
		init(Id);
	}
	public void Destructor(){
		destructor();
	}
	public void SetKey(String TempKey){
		// Keys of length 0 or longer than 8 are silently ignored: a 5-character key is passed on
		// and a 9-character one is not. A null key throws NullPointerException at length().
		if(TempKey.length() != 0 && TempKey.length() <= 8 )
			setKey(TempKey);
	} 
	
	public String GetPass(int  Id){
		String TempString = getPass(Id);
		if(TempString.length()==0)
			TempString = "";
		return TempString;
	}
	
	public String  GetHash(int  Id){
		String TempString = getHash(Id);
		if(TempString.length()==0)
			TempString = "";
		return TempString;
	}
	
	public void AppendPass(int  TempData, int  MaxLength, int Id){
		appendPass(TempData,MaxLength,Id);
	}
	
	public void DeletePass(int  MaxLength, int Id){
		deletePass(MaxLength,Id);
	}
	
	public void DeleteAll(int  MaxLength, int Id){
		deleteAll(MaxLength,Id);
	}
	
	public void AppendPassString(int  Start, int End, int MaxLength, int Id){
		appendPassString(Start,End,MaxLength,Id);
	}
	
	public void DeletePassString(int  Start, int End,  int Id){
		deletePassString(Start,End,Id);
	}
	
    private native void init(int  MaxLength);
    private native String getPass(int Id);
	private native String  getHash(int Id);
    private native void setKey(String Key);
    private native void appendPass(int  TempData, int  MaxLength, int Id);
	private native void deletePass( int  MaxLength,  int Id);
	private native void deleteAll(  int  MaxLength, int Id);
	private native void appendPassString(int  Start, int End, int MaxLength, int Id);
	private native void deletePassString(int  Start, int End,  int Id);
    private native void destructor();
    
    
    static {
        System.loadLibrary("PasswordEncrypt");
    }
}
