/*
 * Checks the Util helpers by their outputs: audio cuts and fades written as WAV and AU files under
 * CL_TestInstall.DIR, Swing input dialogs driven through their JOptionPane, date and number
 * formatting that follows CL_Parameters, the stored MAC and base dates, file listing, table
 * copying and the trait combo box. Several tests change CL_Parameters values and rely on setUp
 * calling CL_TestInstall.reset before each test. The MAC test starts this same class as a child
 * JVM through main, inside a new Linux network namespace, and compares the three values it prints.
 */
package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Application.CL_TestInstall;
import Application.Model.CL_Parameters;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * The helpers of the Util package, grouped by purpose.
 */
public class CL_UtilTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestInstall.reset();
	}

	/**
	 * Decodes the file through AudioSystem and returns only the PCM bytes after the header, so the
	 * indexes below are offsets into the sample data.
	 */
	private static byte[] samples(File _f) throws Exception
	{
		return AudioSystem.getAudioInputStream(_f).readAllBytes();
	}

	@Test
	public void audioCutKeepsTheStartAndFadesRampTheEnds() throws Exception
	{
		// 4 seconds of 44.1 kHz 16 bit stereo, every byte 100
		byte[] data = new byte[4 * 44100 * 4];
		// With every byte 100, each 16-bit little-endian sample is 25700 (100 + 100*256); the
		// 705600 bytes are 176400 frames of 4 bytes, the frame count given to the stream.
		Arrays.fill(data, (byte) 100);
		File in = new File(CL_TestInstall.DIR, "in.wav");
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), new AudioFormat(44100, 16, 2, true, false), 4 * 44100), AudioFileFormat.Type.WAVE, in);

		File cut = new File(CL_TestInstall.DIR, "cut.wav");
		CL_Audio.cut(in, cut, 1);
		// 44100 frames is one second at this rate, so a cut with 1 keeps the first of the four
		// seconds.
		assertEquals(44100, AudioSystem.getAudioInputStream(cut).getFrameLength());

		File fadeIn = new File(CL_TestInstall.DIR, "fadein.wav");
		CL_Audio.fadeIN(in, fadeIn);
		byte[] out = samples(fadeIn);
		assertEquals(data.length, out.length);
		assertEquals(0, out[0]);
		// Half of 25700 is 12850, whose two bytes are both 50, so the half-gain point reads 50
		// whichever byte of the sample it falls on.
		assertEquals(50, out[300000]);
		assertEquals(100, out[600000]);

		File fadeOut = new File(CL_TestInstall.DIR, "fadeout.wav");
		CL_Audio.fadeOUT(in, fadeOut);
		out = samples(fadeOut);
		assertEquals(data.length, out.length);
		assertEquals(100, out[0]);
		assertEquals(50, out[out.length - 299999], 1); // high byte of its sample
		assertTrue(out[out.length - 1] < 2);

		// 16 bit samples of 300 (bytes 1 and 44) fade as whole samples, in either byte order
		for (boolean bBig : new boolean[] {false, true})
		{
			// Sample 300 is 0x012C; fading each byte alone would halve 1 and 44 to 0 and 22,
			// giving sample 22, whereas a whole-sample fade gives the 150 checked below.
			ByteBuffer bb = ByteBuffer.allocate(data.length).order(bBig ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
			while (bb.hasRemaining())
				bb.putShort((short) 300);
			File in16 = new File(CL_TestInstall.DIR, bBig ? "in16.au" : "in16.wav");
			// Big-endian samples go to an AU file and little-endian ones to WAVE, the byte orders
			// those formats store, so the fade code meets each order in turn.
			AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(bb.array()), new AudioFormat(44100, 16, 2, true, bBig), 4 * 44100), bBig ? AudioFileFormat.Type.AU : AudioFileFormat.Type.WAVE, in16);
			CL_Audio.fadeIN(in16, fadeIn);
			assertEquals(150, ByteBuffer.wrap(samples(fadeIn)).order(bb.order()).getShort(300000));
			CL_Audio.fadeOUT(in16, fadeOut);
			out = samples(fadeOut);
			// out.length - 300000 is 405600, an even offset and so the start of a sample,
			// mirroring the fade-in point; the delta of 1 allows for rounding.
			assertEquals(150, ByteBuffer.wrap(out).order(bb.order()).getShort(out.length - 300000), 1);
		}
	}

	@Test
	public void inputDialogsGiveTheTextOrNull() throws Exception
	{
		CL_ShowInputDialog input = new CL_ShowInputDialog((JFrame) null, "SoundRecorder", "Name", "old", 20);
		// Setting the pane's value to OK_OPTION acts as pressing OK, after which getResponse gives
		// the field's text; CANCEL_OPTION gives null.
		CL_TestInstall.find(input.getContentPane().getComponents(), JTextField.class).get(0).setText("typed");
		((JOptionPane) input.getContentPane()).setValue(JOptionPane.OK_OPTION);
		assertEquals("typed", input.getResponse());
		input = new CL_ShowInputDialog((JFrame) null, "SoundRecorder", "Name", "old", 20);
		((JOptionPane) input.getContentPane()).setValue(JOptionPane.CANCEL_OPTION);
		assertNull(input.getResponse());

		CL_ShowInputPasswordDialog password = new CL_ShowInputPasswordDialog((JFrame) null, "SoundRecorder", "Password", "", 20);
		JOptionPane pane = (JOptionPane) password.getContentPane();
		// The dialog is shown from the event thread while the test thread goes on and waits until
		// it is showing.
		SwingUtilities.invokeLater(() -> password.setVisible(true));
		CL_TestInstall.waitFor(() -> password.isShowing());
		// invokeAndWait returns only after the event thread has handled the change, so the asserts
		// that follow see its outcome.
		SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
		// OK with an empty password leaves the dialog open and gives no response.
		assertTrue(password.isShowing());
		assertNull(password.getResponse());
		SwingUtilities.invokeAndWait(() -> {
			CL_TestInstall.find(pane.getComponents(), JPasswordField.class).get(0).setText("secret");
			pane.setValue(JOptionPane.OK_OPTION);
		});
		assertFalse(password.isShowing());
		assertEquals("secret", password.getResponse());
	}

	@Test
	public void datesFollowTheDateFormatParameters() throws Exception
	{
		// With the reset parameters inv swaps the first two fields, giving month first; once
		// DATEFORMAT puts DD first, the same text comes back unchanged.
		assertEquals("12/25/2024", CL_Date.inv("25/12/2024"));
		CL_Parameters.set("DATEFORMAT", "DD/MM/YYYY HH:mm:ss");
		assertEquals("25/12/2024", CL_Date.inv("25/12/2024"));

		Date date = new SimpleDateFormat("yyyyMMdd").parse("20240305");
		// getddMMyyyy is still month first although DATEFORMAT above is day first; only after
		// DATEFORMAT_IS_FR is true does getddMMyyyyHHmm put the day first.
		assertEquals("03/05/2024", CL_Dateformat.getddMMyyyy().format(date));
		CL_Parameters.set("DATEFORMAT_IS_FR", "true");
		assertEquals("05/03/2024 00:00", CL_Dateformat.getddMMyyyyHHmm().format(date));

		assertFalse(CL_Date.isValid("01/01/2000", false, "dd/MM/yyyy"));
		assertTrue(CL_Date.isValid("31/12/2099", false, "dd/MM/yyyy"));
		assertFalse(CL_Date.isValid("32/01/2099", true, "dd/MM/yyyy"));

		JFormattedTextField field = new JFormattedTextField();
		// Each text fails in one way: 31 February, day 0, month 0, and the year 1989; 29/02/2024
		// passes because 2024 is a leap year.
		for (String s : new String[] {"31/02/2024", "00/01/2024", "15/00/2024", "31/01/1989"})
		{
			field.setText(s);
			assertFalse(s, CL_Date.verifyddMMyyyy(field));
		}
		field.setText("29/02/2024");
		assertTrue(CL_Date.verifyddMMyyyy(field));
	}

	@Test
	public void numbersAndText()
	{
		// md cuts rather than rounds (3.456 to 2 places is 3.45, 3.75 to 0 places is 3), takes a
		// comma as the decimal sign and drops trailing zeros, so 5.0 gives 5.
		assertEquals("3.45", CL_Fcts.md("3.456", 2));
		assertEquals("3.4", CL_Fcts.md("3,456", 1));
		assertEquals("3.4", CL_Fcts.md("3.4", 2));
		assertEquals("5", CL_Fcts.md("5.0", 2));
		assertEquals("3", CL_Fcts.md("3.75", 0));
		// 01:02:05 is 1*3600 + 2*60 + 5 = 3725 seconds.
		assertEquals(3725f, CL_Fcts.hhmmssToFloat("01:02:05"), 0);
		assertEquals("01:02:05", CL_Fcts.floatTohhmmss(3725));
		// 2000 is a leap year as a multiple of 400; 1900, a multiple of 100 only, is not.
		assertEquals(29, CL_Fcts.getNumberOfDaysInMonth(2, 2000));
		assertEquals(28, CL_Fcts.getNumberOfDaysInMonth(2, 1900));
		assertEquals(0, CL_Convert.StoI(null) + CL_Convert.StoI(""));
		// Sizes here use steps of 1000: 1500 gives 1.5 Ko, where steps of 1024 would give about
		// 1.46.
		assertEquals("1.5 Ko", CL_Octet.convert("1500"));
		assertEquals("2.5 Mo", CL_Octet.convert("2500000"));
		assertEquals("2m 5s", CL_Octet.conv60(125));
	}

	@Test
	public void licenceConversionSubstitutesDigitsAndKeepsDashes()
	{
		assertEquals("2968-4731", CL_ABC.convert("0123-4567"));
	}

	// Run by the next test on a machine with two interfaces, so that the first sorted address is not the one kept, then with none
	public static void main(String[] _args)
	{
		Application.CL_Application.DEFAULT_JAR = _args[0];
		String sMac = CL_Mac.getMacAddress();
		// Prints the MAC found, the stored MAC parameter decrypted and a second lookup, separated
		// by spaces.
		System.out.println(sMac + " " + CL_Crypto.decr(CL_Parameters.get("MAC"), 25) + " " + CL_Mac.getMacAddress());
	}

	@Test
	public void storedValuesMacAndBase() throws Exception
	{
		// unshare -n gives the child a new network namespace holding only loopback until the
		// script adds the veth pair d0/d1 and sets both up; "$0", "$1" and "$2" are the java path,
		// class path and folder given after the script.
		Process p = new ProcessBuilder("unshare", "-n", "sh", "-c", "ip link add d0 type veth peer name d1 && ip link set d0 up && ip link set d1 up && sleep 1 && exec \"$0\" -cp \"$1\" Util.CL_UtilTest \"$2\"",
			System.getProperty("java.home") + "/bin/java", System.getProperty("java.class.path"), CL_TestInstall.DIR.getPath()).redirectErrorStream(true).start();
		// stderr is merged into this output, so anything the child reports shows in the assertion
		// messages.
		String sOut = new String(p.getInputStream().readAllBytes()).trim();
		assertEquals(sOut, 0, p.waitFor());
		String[] asMacs = sOut.split(" ");
		// asMacs[1] is the stored MAC, and it must equal the first and the second lookup.
		assertEquals(sOut, asMacs[1], asMacs[0]);
		assertEquals(sOut, asMacs[1], asMacs[2]);

		CL_TestInstall.reset();
		p = new ProcessBuilder("unshare", "-n", System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "Util.CL_UtilTest", CL_TestInstall.DIR.getPath()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		sOut = new String(p.getInputStream().readAllBytes()).trim();
		assertEquals(sOut, 0, p.waitFor());
		// An empty result after trim means all three values printed empty, since a null would
		// print as the word null.
		assertEquals("", sOut);

		long lNow = new Date().getTime();
		assertEquals(lNow, CL_Base.getMinDate().getTime(), 5000);
		assertEquals(lNow, CL_Base.getMaxDate().getTime(), 5000);
	}

	@Test
	public void filesTablesAndTraitCombo() throws Exception
	{
		File dir = Files.createTempDirectory(CL_TestInstall.DIR.toPath(), "list").toFile();
		new File(dir, "a").mkdir();
		new File(dir, "a/b.txt").createNewFile();
		new File(dir, ".hidden").createNewFile();
		CL_ListOfFiles.initialize();
		CL_ListOfFiles.execute(dir);
		List<File> files = Arrays.asList(CL_ListOfFiles.getList());
		// The list holds each file before its folder and the root last, and the hidden file is
		// left out.
		assertEquals(Arrays.asList(new File(dir, "a/b.txt"), new File(dir, "a"), dir), files);

		// The clone turns each cell into its string, keeps null cells null and names column 1 "1"
		// instead of "B".
		JTable table = CL_Table.clone(new JTable(new Object[][] {{1, "x"}, {2, null}}, new Object[] {"A", "B"}));
		assertEquals("2", table.getValueAt(1, 0));
		assertNull(table.getValueAt(1, 1));
		assertEquals("1", table.getColumnName(1));

		CL_Parameters.set("TRAITTYPE", "2");
		CL_CustomComboBox box = new CL_CustomComboBox();
		// The box reads TRAITTYPE when built; choosing index 1 in its inner JComboBox writes "1"
		// back to that parameter.
		assertEquals(2, box.getTraitType());
		((JComboBox<?>) box.getComponent(0)).setSelectedIndex(1);
		assertEquals("1", CL_Parameters.get("TRAITTYPE"));
	}
}
