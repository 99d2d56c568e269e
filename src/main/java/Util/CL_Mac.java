/*
 * Picks a hardware address of this machine and keeps it in the MAC parameter, stored through
 * CL_Crypto with 25. Interface addresses are formatted as dash-separated hex, those starting with
 * "00" are dropped, and the rest are sorted; the stored address is then checked against this list.
 * When none is stored, or the stored one is absent, the last sorted address is saved and returned.
 * With no address in the list, an empty string is returned and nothing is saved.
 */
package Util;

import Application.Model.CL_Parameters;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Class Mac address
 */
public class CL_Mac 
{

	
	
	
	/**
	 * Get mac address and mac addresses 
	 * @return
	 */
	public static String getMacAddress(){
		String sMacPara = CL_Crypto.decr(CL_Parameters.get("MAC"),25);
		ArrayList<String> macs = new ArrayList<String> ();
		String sMac = "";
		try {Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();
		while (networks.hasMoreElements()) {
			NetworkInterface network = networks.nextElement();
			  byte[] mac = network.getHardwareAddress();
			  if (mac!=null)
			  {
				  sMac = macAddressToString(mac);
				  /* skip addresses starting with 00 and empty ones */
				  if (!sMac.startsWith("00") && !sMac.equals(""))
				  {macs.add(sMac);}
			  }
			}
		} catch (Exception e) {e.printStackTrace();}
		//sort
		Collections.sort(macs);
		//no address to keep
		if (macs.isEmpty()) return "";
		//get default value
		if (sMacPara.equals("")) {sMacPara = macs.get(macs.size()-1);
		CL_Parameters.set("MAC",CL_Crypto.cr(macs.get(macs.size()-1),25));}
		//stored mac address still present
		for (int i=0; i<macs.size(); i++)
		{if (exists(macs, sMacPara)) return sMacPara;}
		//no result so get one valid one
		CL_Parameters.set("MAC",CL_Crypto.cr(macs.get(macs.size()-1),25));
		return macs.get(macs.size()-1);
	}
	
	/**
	 * Detect if mac address exists 
	 * @param _macs
	 * @param _mac
	 * @return
	 */
	private static boolean exists(ArrayList<String> _macs, String _mac)
	{
		for (int i=0; i<_macs.size(); i++)
		{if (_mac.equals(_macs.get(i))) return true;}
		return false;
	}
	
	/**
	 * Convert a byte array to string 
	 * @param bytes
	 * @return
	 */
	private static String macAddressToString (byte[] bytes) {StringBuilder sb = new StringBuilder();
	for (int i=0; i<bytes.length; i++) {
		// Each byte prints as two upper-case hex digits, so (byte)-1 gives "FF" and {0x0A, 0x1B}
		// gives "0A-1B".
		sb.append(String.format("%02X%s", bytes[i], (i < bytes.length - 1) ? "-" : ""));}
	return sb.toString();}
}
