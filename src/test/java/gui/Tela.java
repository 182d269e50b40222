/*
 * Finds Swing components by type and visible text through a depth-first walk of the container
 * tree. It then clicks buttons, sets spinners through their labels, reads the console text area
 * and counts open jMusic ShowScore windows. A component that is not found comes back as null and
 * fails at the caller's next call.
 */
package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

import jm.gui.show.ShowScore;

import static org.junit.Assert.assertTrue;

/**
 * Ajuda dos testes: acha os componentes da janela pelo texto que o usuário vê.
 */
class Tela {

    static Component achar( Container raiz, Class<?> tipo, String texto ) {
        for ( Component c : raiz.getComponents() ) {
            // A null text matches any component of the type; otherwise only buttons and labels can
            // match, since textoDe gives null for everything else.
            if ( tipo.isInstance( c ) && ( texto == null || texto.equals( textoDe( c ) ) ) ) return c;
            if ( c instanceof Container ) {
                Component achado = achar( ( Container ) c, tipo, texto );
                if ( achado != null ) return achado;
            }
        }
        return null;
    }

    private static String textoDe( Component c ) {
        if ( c instanceof AbstractButton ) return ( ( AbstractButton ) c ).getText();
        if ( c instanceof JLabel ) return ( ( JLabel ) c ).getText();
        return null;
    }

    static void clicar( Janela janela, String botao ) {
        ( ( AbstractButton ) achar( janela, AbstractButton.class, botao ) ).doClick();
    }

    static void escolher( Janela janela, String rotulo, Object valor ) {
        ( ( JSpinner ) ( ( JLabel ) achar( janela, JLabel.class, rotulo ) ).getLabelFor() ).setValue( valor );
    }

    /** Falha se a última mensagem do console não for a esperada. */
    static void mensagem( Janela janela, String esperada ) {
        String console = ( ( JTextArea ) achar( janela, JTextArea.class, null ) ).getText();
        // The expected text must be the final line, including its trailing newline; on failure the
        // whole console is shown.
        assertTrue( console, console.endsWith( esperada + "\n" ) );
    }

    /** As janelas de piano-roll do jMusic que estão abertas. */
    static int pianoRollsAbertos() {
        int abertos = 0;
        for ( Frame f : Frame.getFrames() )
            if ( f instanceof ShowScore && f.isShowing() ) abertos++;
        return abertos;
    }
}
