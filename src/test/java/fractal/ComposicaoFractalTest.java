/*
 * Checks the fractal composition built from a fixed construtor of two notes: pitch 60 and pitch
 * 67, both with rhythm value 1, and durations 1 and 0.5. With zero iterations, the only part holds
 * just the construtor object itself. With two iterations it holds seven phrases in depth-first
 * order, each copy placed on a note of the level above.
 */
package fractal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import jm.music.data.Part;
import jm.music.data.Phrase;

import org.junit.Test;

/**
 * As regras da composição fractal: nenhuma iteração e o segundo nível.
 */
public class ComposicaoFractalTest {

    private static Construtor construtor() {
        Construtor construtor = new Construtor();
        construtor.adicionarNota( 60, 1, 1 );
        construtor.adicionarNota( 67, 1, 0.5 );
        return construtor;
    }

    @Test
    public void semIteracoesFicaSoOConstrutor() {
        Construtor construtor = construtor();
        Part parte = new ComposicaoFractal( construtor, 0, false ).getComposicao().getPart( 0 );

        assertEquals( 1, parte.size() );
        assertSame( construtor, parte.getPhrase( 0 ) );
    }

    @Test
    public void segundoNivelPoeUmaCopiaEmCadaNotaDoPrimeiro() {
        // Each copy spans the duration of the note it sits on and starts at that note's pitch.
        Part parte = new ComposicaoFractal( construtor(), 2, false ).getComposicao().getPart( 0 );

        // construtor, e cada cópia do primeiro nível seguida das suas duas cópias
        assertEquals( 7, parte.size() );
        // Phrase 6 sits on the second note of phrase 4, which starts at 1 with two notes of 0.25,
        // so it starts at 1 + 0.25 = 1.25, its span halves again to 0.125 and its pitches are 74
        // and 81.
        double[] inicios = { 0, 0, 0, 0.5, 1, 1, 1.25 };
        double[] duracoes = { 2, 1, 0.5, 0.25, 0.5, 0.25, 0.125 };
        int[] maisGraves = { 60, 60, 60, 67, 67, 67, 74 };
        for ( int i = 0; i < parte.size(); i++ ) {
            Phrase frase = parte.getPhrase( i );
            assertEquals( "início " + i, inicios[ i ], frase.getStartTime(), 1e-9 );
            assertEquals( "duração " + i, duracoes[ i ], frase.getEndTime() - frase.getStartTime(), 1e-9 );
            assertEquals( "altura " + i, maisGraves[ i ], frase.getLowestPitch() );
        }
        assertArrayEquals( new int[] { 74, 81 }, parte.getPhrase( 6 ).getPitchArray() );
    }
}
