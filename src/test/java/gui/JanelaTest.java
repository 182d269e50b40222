/*
 * Drives the real Swing window through its visible labels, then checks the effect on the Principal
 * singleton, its construtor and its fractal composition. One window serves the whole class, so
 * each test first clicks the create button through criarCom to start from an empty construtor.
 * Each click is checked by the last console line and by the data model or the count of open
 * piano-roll windows.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.BeforeClass;
import org.junit.Test;

import fractal.Construtor;
import fractal.Principal;
import jm.music.data.Part;
import jm.music.data.Phrase;

/**
 * Um teste por botão da janela, pelo caminho que o programa segue: Janela, Principal,
 * Construtor e ComposicaoFractal.
 */
public class JanelaTest {

    /**
     * Shared by every test, so spinner and checkbox values left by one test carry into the next.
     */
    private static Janela janela;

    @BeforeClass
    public static void abrir() {
        janela = new Janela( "Composição Fractal" );
    }

    /** Cria uma nova composição e adiciona as notas, cada uma { pitch, valor rítmico, duração }. */
    private static void criarCom( double[]... notas ) {
        Tela.clicar( janela, "Criar Nova Composição" );
        for ( double[] nota : notas ) {
            // The pitch goes in as an int, boxed to Integer, while the rhythm value and the
            // duration stay Double.
            Tela.escolher( janela, "Pitch (MIDI)", ( int ) nota[ 0 ] );
            Tela.escolher( janela, "Valor Ritmico (segundos)", nota[ 1 ] );
            Tela.escolher( janela, "Duração da Nota (segundos)", nota[ 2 ] );
            Tela.clicar( janela, "Adicionar Nota" );
        }
    }

    private static Construtor construtor() throws Exception {
        // Reads the private field by reflection on the singleton, so a new call after each click
        // returns whichever construtor is current at that moment.
        Field campo = Principal.class.getDeclaredField( "construtor" );
        campo.setAccessible( true );
        return ( Construtor ) campo.get( Principal.getInstance() );
    }

    @Test
    public void abreAJanelaComOIconeDosBotoes() {
        assertEquals( "Composição Fractal", janela.getTitle() );
        assertTrue( janela.isShowing() );
        // A positive icon width shows that the button's image was actually loaded.
        assertTrue( ( ( JButton ) Tela.achar( janela, JButton.class, "Repetir" ) ).getIcon().getIconWidth() > 0 );
    }

    @Test
    public void criarComecaUmConstrutorVazio() throws Exception {
        criarCom( new double[] { 60, 1, 1 } );
        Construtor anterior = construtor();

        Tela.clicar( janela, "Criar Nova Composição" );

        Tela.mensagem( janela, "Nova composição criada!" );
        // Compares identity rather than contents: the create click has to install a new object,
        // not empty the old one.
        assertTrue( construtor() != anterior );
        assertEquals( 0, construtor().size() );
    }

    @Test
    public void adicionarNotaUsaOsValoresDosSpinners() throws Exception {
        criarCom( new double[] { 60, 1.0, 0.8 }, new double[] { 64, 0.5, 0.4 } );

        Tela.mensagem( janela, "Nota adicionada ---> Pitch: 64, Valor Rítmico: 0.5, Duração: 0.4" );
        assertArrayEquals( new int[] { 60, 64 }, construtor().getPitchArray() );
        assertArrayEquals( new double[] { 1.0, 0.5 }, construtor().getRhythmArray(), 1e-9 );
        assertEquals( 0.4, construtor().getNote( 1 ).getDuration(), 1e-9 );
    }

    @Test
    public void visualizarAbreOPianoRollDoConstrutor() {
        criarCom( new double[] { 60, 1, 1 } );
        // Counted before the click because piano rolls opened by earlier tests stay open in this
        // JVM.
        int antes = Tela.pianoRollsAbertos();

        Tela.clicar( janela, "Visualizar o Construtor" );

        Tela.mensagem( janela, "Construtor da Nota sendo exibido..." );
        assertEquals( antes + 1, Tela.pianoRollsAbertos() );
    }

    @Test
    public void repetirDobraOConstrutor() throws Exception {
        criarCom( new double[] { 60, 1, 1 }, new double[] { 67, 0.5, 0.5 } );

        Tela.clicar( janela, "Repetir" );

        Tela.mensagem( janela, "Repetindo o construtor..." );
        assertArrayEquals( new int[] { 60, 67, 60, 67 }, construtor().getPitchArray() );
        assertArrayEquals( new double[] { 1, 0.5, 1, 0.5 }, construtor().getRhythmArray(), 1e-9 );
    }

    @Test
    public void gerarPoeUmaCopiaDoConstrutorEmCadaNota() throws Exception {
        criarCom( new double[] { 60, 1, 1 }, new double[] { 67, 1, 0.5 } );
        Tela.escolher( janela, "Número de Iterações", 1 );
        // Set explicitly because the checkbox keeps whatever state an earlier test left.
        comprimir( false );

        Tela.clicar( janela, "Gerar Composicao Fractal" );

        Tela.mensagem( janela, "Gerando composição fractal..." );
        Part parte = Principal.getInstance().getComposicaoFractal().getComposicao().getPart( 0 );
        assertEquals( 3, parte.size() );
        assertSame( construtor(), parte.getPhrase( 0 ) );
        Phrase primeira = parte.getPhrase( 1 ), segunda = parte.getPhrase( 2 );
        // The construtor spans 1 + 1 = 2. The copy on the first note, of duration 1, scales each
        // rhythm to 0.5. The copy on the second note, of duration 0.5 at start 1, scales each
        // rhythm to 0.25 and starts at pitch 67.
        assertEquals( 0.0, primeira.getStartTime(), 1e-9 );
        assertArrayEquals( new double[] { 0.5, 0.5 }, primeira.getRhythmArray(), 1e-9 );
        assertArrayEquals( new int[] { 60, 67 }, primeira.getPitchArray() );
        assertEquals( 1.0, segunda.getStartTime(), 1e-9 );
        assertArrayEquals( new double[] { 0.25, 0.25 }, segunda.getRhythmArray(), 1e-9 );
        assertArrayEquals( new int[] { 67, 74 }, segunda.getPitchArray() );
    }

    @Test
    public void comprimirEncolheOsIntervalosDeCadaCopia() {
        criarCom( new double[] { 60, 1, 1 }, new double[] { 67, 1, 0.5 } );
        Tela.escolher( janela, "Número de Iterações", 1 );
        comprimir( true );

        Tela.clicar( janela, "Gerar Composicao Fractal" );

        // a quinta (7) vezes 1/2 e 1/4, a proporção da duração da nota para os 2 tempos do construtor
        Part parte = Principal.getInstance().getComposicaoFractal().getComposicao().getPart( 0 );
        // 7 × 0.5 = 3.5 over 60 gives 63.5, and 7 × 0.25 = 1.75 over 67 gives 68.75; the test
        // expects 64 and 69.
        assertArrayEquals( new int[] { 60, 64 }, parte.getPhrase( 1 ).getPitchArray() );
        assertArrayEquals( new int[] { 67, 69 }, parte.getPhrase( 2 ).getPitchArray() );
    }

    /**
     * Looks the checkbox up by its label on each call and sets its state directly rather than
     * through doClick.
     */
    private static void comprimir( boolean valor ) {
        ( ( JCheckBox ) Tela.achar( janela, JCheckBox.class, "Comprimir intervalo entre as notas" ) ).setSelected( valor );
    }

    @Test
    public void mostrarFractalAbreOPianoRollDaComposicao() {
        criarCom( new double[] { 60, 1, 1 } );
        // Generates with whatever iteration count the spinner currently holds, since only the
        // display is under test.
        Tela.clicar( janela, "Gerar Composicao Fractal" );
        int antes = Tela.pianoRollsAbertos();

        Tela.clicar( janela, "Mostrar Composicao Fractal" );

        Tela.mensagem( janela, "Exibindo composição fractal..." );
        assertEquals( antes + 1, Tela.pianoRollsAbertos() );
    }
}
