package Application.Model;

import Bean.CL_BeanParameter;

import Util.CL_File;
import Util.CL_Path;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** CL_Parameters class reads and writes the parameters of XML/PARAMETERS.XML.
 *  The file is read at each call: it can be replaced underneath during an upgrade.
 */
public class CL_Parameters
{
  // Value of a parameter, "" when the name is not in the file
  public static synchronized String get(String _sName)
  {
    ArrayList<CL_BeanParameter> al = selectAll();
    for (int i = 0; i < al.size(); i++)
    {
      if (al.get(i).getName().equals(_sName))
        return al.get(i).getValue();
    }
    return "";
  }

  public static void set(String _sName, String _sValue)
  {
    updateRecord(CL_Path.getDefault() + "XML/PARAMETERS.XML", _sName, _sValue);
  }

  public static synchronized ArrayList<CL_BeanParameter> selectAll()
  {
    ArrayList<CL_BeanParameter> al = new ArrayList<CL_BeanParameter>();
    NodeList nl = read(CL_Path.getDefault() + "XML/PARAMETERS.XML").getElementsByTagName("PARAMETER");
    for (int i = 0; i < nl.getLength(); i++)
    {
      Element e = (Element) nl.item(i);
      al.add(new CL_BeanParameter(e.getAttribute("NAME"), e.getAttribute("VALUE")));
    }
    return al;
  }

  // Backup copy of the parameters file
  public static void makeBak()
  {
    CL_File.copy(new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.BAK"));
  }

  // Sets the value of an existing record of a parameters file
  static synchronized void updateRecord(String _sFile, String _sName, String _sValue)
  {
    Document doc = read(_sFile);
    NodeList nl = doc.getElementsByTagName("PARAMETER");
    for (int i = 0; i < nl.getLength(); i++)
    {
      if (((Element) nl.item(i)).getAttribute("NAME").equals(_sName))
        ((Element) nl.item(i)).setAttribute("VALUE", _sValue);
    }
    try (FileOutputStream fos = new FileOutputStream(_sFile))
    {
      TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(fos));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  // Reads an XML file of the XML folder
  static Document read(String _sFile)
  {
    try
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(_sFile));
    }
    catch (Exception e)
    {
      throw new IllegalStateException(_sFile, e);
    }
  }
}
