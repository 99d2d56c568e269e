package Application.Model;

import Util.CL_Path;

/** CL_Parameters3 class updates XML/PARAMETERS3.XML, the parameters file of a new version.
 */
public class CL_Parameters3
{
  public static void updateRecord(String _sName, String _sValue)
  {
    CL_Parameters.updateRecord(CL_Path.getDefault() + "XML/PARAMETERS3.XML", _sName, _sValue);
  }
}
