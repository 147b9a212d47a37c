package Handlers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * The six option flags: 0 Mute Music, 1 Mute SFX, 2 Show FPS, 3 Show Game Hit Boxes, 4 Show Menu
 * Hit Boxes, 5 Use Mouse Menu Controls. Kept one per line in Options.dat beside the high scores.
 */
public class Options {
	
	public static final int NUMOPTIONS = 6;
	private static boolean[] options = new boolean[NUMOPTIONS];
	
	private static File optionsFile() {
		return new File(System.getProperty("user.home") + "/Documents/CometDefender/Options.dat");
	}
	
	/**
	 * Loads the saved flags; with no file every flag is off.
	 */
	public static void init() {
		options = new boolean[NUMOPTIONS];
		try(BufferedReader br = new BufferedReader(new FileReader(optionsFile()))) {
			for(int i = 0; i < NUMOPTIONS; i++) {
				options[i] = Boolean.parseBoolean(br.readLine());
			}
		}
		catch(Exception e) {
			System.out.println("No Options File - Using Defaults");
		}
	}
	
	public static void setOptions() {
		optionsFile().getParentFile().mkdirs();
		try(BufferedWriter bw = new BufferedWriter(new FileWriter(optionsFile()))) {
			for(int i = 0; i < NUMOPTIONS; i++) {
				bw.write(options[i] + "");
				bw.newLine();
			}
		}
		catch(Exception e) {
			System.out.println("ERROR WRITING TO OPTIONS FILE");
		}
	}
	
	public static boolean getOption(int i) { return options[i]; }
	public static void setOption(int i, boolean b) { options[i] = b; }
}
