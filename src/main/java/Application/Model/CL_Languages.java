/*
 * Reads the LANGUAGE elements of XML/LANGUAGES.XML in the install folder into language beans,
 * using the XML reader of CL_Parameters, which throws IllegalStateException when the file cannot
 * be parsed. Both lookups call selectAll, so each one parses the file again and returns the first
 * match in file order, or null.
 */
package Application.Model;

import Bean.CL_BeanLanguage;

import Util.CL_Path;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** CL_Languages class reads the languages of XML/LANGUAGES.XML; their IDs are the combo indexes.
 */
public class CL_Languages
{
  public static ArrayList<CL_BeanLanguage> selectAll()
  {
    ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
    NodeList nl = CL_Parameters.read(CL_Path.getDefault() + "XML/LANGUAGES.XML").getElementsByTagName("LANGUAGE");
    for (int i = 0; i < nl.getLength(); i++)
    {
      Element e = (Element) nl.item(i);
      // parseInt throws NumberFormatException when an ID attribute is missing or not a number,
      // since getAttribute gives an empty string for a missing attribute.
      al.add(new CL_BeanLanguage(Integer.parseInt(e.getAttribute("ID")), e.getAttribute("CODE"), e.getAttribute("COUNTRY")));
    }
    return al;
  }

  public static CL_BeanLanguage selectByCode(String _sCode)
  {
    ArrayList<CL_BeanLanguage> al = selectAll();
    for (int i = 0; i < al.size(); i++)
    {
      if (al.get(i).getCode().equals(_sCode))
        return al.get(i);
    }
    return null;
  }

  public static CL_BeanLanguage selectByID(int _iID)
  {
    ArrayList<CL_BeanLanguage> al = selectAll();
    for (int i = 0; i < al.size(); i++)
    {
      if (al.get(i).getID() == _iID)
        return al.get(i);
    }
    return null;
  }
}
