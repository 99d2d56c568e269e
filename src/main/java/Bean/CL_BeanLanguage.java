/*
 * Holds one language read from the languages file, with no setters: the numeric ID, the code the
 * lookups compare, and a country.
 */
package Bean;

/**
 * Une langue (ID, code, pays).
 */
public class CL_BeanLanguage
{
	private int m_iID = 0;
	private String m_sCode = null;
	private String m_sCountry = null;

	public CL_BeanLanguage (int _iID, String _sCode, String _sCountry)
	{
		m_iID = _iID;
		m_sCode = _sCode;
		m_sCountry = _sCountry;
	}

	public int getID ()
	{
		return m_iID;
	}

	public String getCode ()
	{
		return m_sCode;
	}

	public String getCountry ()
	{
		return m_sCountry;
	}
}
