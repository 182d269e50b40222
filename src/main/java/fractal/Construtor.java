/*
 * Builds a jMusic phrase from notes added one at a time. Principal shows it, repeats it and hands
 * it to the fractal generator.
 */
package fractal;

import jm.music.data.Note;
import jm.music.data.Phrase;

public class Construtor extends Phrase {
    
    private static final long serialVersionUID = 1L;

    public Construtor() {
        super( 0.0d );        
    }
    
    public void adicionarNota( Note nota ) {
        add( nota );
    }
    
    public void adicionarNota( int pitch, double valorRitmico, double duracao ) {
        Note nota = new Note( pitch, valorRitmico, Note.DEFAULT_DYNAMIC, Note.DEFAULT_PAN );
        // The duration is set apart from the rhythm value, so a note can sound shorter or longer
        // than its time slot.
        nota.setDuration( duracao );
        add( nota );
    }
}
