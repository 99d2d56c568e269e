package Application.Model;

import Util.CL_Path;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** CL_Translations class reads the texts of XML/TRANSLATIONS.XML, one attribute a language code.
 */
public class CL_Translations
{
  public static String translateByID(int _iID, String _sLang)
  {
    NodeList nl = CL_Parameters.read(CL_Path.getDefault() + "XML/TRANSLATIONS.XML").getElementsByTagName("TRANSLATION");
    for (int i = 0; i < nl.getLength(); i++)
    {
      Element e = (Element) nl.item(i);
      if (e.getAttribute("ID").equals("" + _iID))
        return e.getAttribute(_sLang);
    }
    return "";
  }
}
