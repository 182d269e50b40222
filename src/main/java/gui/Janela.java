/*
 * Swing window through which the user builds a note phrase and generates the fractal composition
 * from it. The constructor first calls initComponents to create the buttons, spinners, labels,
 * console and checkbox, then nests them in panels. There is a top bar with the create button, a
 * left column for entering and inspecting notes, a right column for iterations, generation and
 * compression, and a scrolling console at the bottom. Every button sends its action command to
 * actionPerformed on this window. That method reads the spinner values, calls the shared Principal
 * instance and reports the boolean outcome as a console line.
 */
package gui;

import fractal.Principal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

/**
 * The window is its own listener for all six buttons and tells them apart by action command
 * string.
 */
public class Janela extends JFrame implements ActionListener {

    private static final long serialVersionUID = 1L;

    private JButton criarNova;
    private JButton adicionarNota;
    private JButton mostrarConstrutor;
    private JButton gerarComposicaoFractal;
    private JButton mostrarComposicaoFractal;
    private JButton repetirConstrutor;

    private JSpinner notaMIDI; //Spinner pra fazer o spinner das notas midi
    private JSpinner duracao; //Spinner pra fazer o spinner da duração da nota
    /**
     * Holds the rhythm value; like duracao, it is read as a Double in actionPerformed.
     */
    private JSpinner valorRitmico;
    /**
     * Holds the iteration count passed to generation, limited to 0 through 10 by its model.
     */
    private JSpinner numeroIteracoes;

    private JLabel labelMIDI;
    private JLabel labelDuracao;
    private JLabel labelValorRitmico;
    private JLabel labelNumeroIteracoes;

    /**
     * painel is the BorderLayout root; painel2 through painel8 and painelConsole are all nested
     * into it by the constructor.
     */
    private JPanel painel;
    private JPanel painel2;
    private JPanel painel3;
    private JPanel painel4;
    private JPanel painel5;
    private JPanel painel6;
    private JPanel painel7;
    private JPanel painel8;
    private JPanel painelConsole;

    private JTextArea console;

    private JCheckBox comprimirIntervalosBox;
    
    public Janela( String nome ) {
        super( nome );
        // This must run before any panel is filled, because the add calls below would otherwise
        // receive null fields and throw.
        initComponents();

        painel = new JPanel( new BorderLayout() );

        painel2 = new JPanel();
        painel3 = new JPanel();
        painel4 = new JPanel();
        painel5 = new JPanel();
        painel6 = new JPanel();
        painel7 = new JPanel();
        painel8 = new JPanel();
        painelConsole = new JPanel();

        //Configurando o alinhamento dos panels
        painel3.setLayout( new BoxLayout( painel3, BoxLayout.PAGE_AXIS ) );
        // Both side columns stack their children top to bottom. The other panels keep JPanel's
        // default FlowLayout, which places each label beside its spinner.
        painel4.setLayout( new BoxLayout( painel4, BoxLayout.PAGE_AXIS ) );

        painel2.setBackground( Color.black );
        painel3.setBackground( Color.white );
        painel4.setBackground( Color.white );
        painel5.setBackground( Color.white );
        painel6.setBackground( Color.white );
        painel7.setBackground( Color.white );
        painel8.setBackground( Color.white );

        //Limitando o tamanho maximo dos paineis
        Dimension d = new Dimension();
        // The 600 by 50 cap keeps each label-spinner row from stretching to fill the height of its
        // BoxLayout column.
        d.width = 600;
        d.height = 50;
        painel5.setMaximumSize( d );
        painel6.setMaximumSize( d );
        painel7.setMaximumSize( d );
        painel8.setMaximumSize( d );

        //Criando os paineis de cada LABEL com seus respectivos FIELDS
        painel2.add( criarNova );

        painel5.add( labelMIDI );
        painel5.add( notaMIDI );

        painel6.add( labelDuracao );
        painel6.add( duracao );

        painel7.add( labelValorRitmico );
        painel7.add( valorRitmico );

        painel8.add( labelNumeroIteracoes );
        painel8.add( numeroIteracoes );       

        //Linhas que centralizam os botoes
        painel3.add( painel5 );
        painel3.add( painel6 );
        painel3.add( painel7 );
        // This centres the buttons horizontally within the BoxLayout column, lining them up with
        // the centred rows above.
        adicionarNota.setAlignmentX( Component.CENTER_ALIGNMENT );
        mostrarConstrutor.setAlignmentX( Component.CENTER_ALIGNMENT );
        repetirConstrutor.setAlignmentX( Component.CENTER_ALIGNMENT );
        painel3.add( adicionarNota );
        painel3.add( mostrarConstrutor );
        painel3.add( repetirConstrutor );

        //Linhas que centralizam os botoes
        gerarComposicaoFractal.setAlignmentX( Component.CENTER_ALIGNMENT );
        mostrarComposicaoFractal.setAlignmentX( Component.CENTER_ALIGNMENT );
        comprimirIntervalosBox.setAlignmentX( Component.CENTER_ALIGNMENT );
        // painel8 places the iteration spinner at the top of the right column, above the generate
        // button that reads it.
        painel4.add( painel8 );
        painel4.add( gerarComposicaoFractal );
        painel4.add( mostrarComposicaoFractal );
        painel4.add( comprimirIntervalosBox );

        painel3.setBorder( BorderFactory.createLineBorder( Color.black ) );
        painel4.setBorder( BorderFactory.createLineBorder( Color.black ) );

        //Adicionando os paineis
        painel.add( painel2, BorderLayout.PAGE_START  );
        // LINE_START and LINE_END pin the two columns to the side edges; nothing goes in CENTER,
        // so the middle stays empty.
        painel.add( painel3, BorderLayout.LINE_START  );
        painel.add( painel4, BorderLayout.LINE_END );
        JScrollPane areaScrollPane = new JScrollPane( console );
        // The vertical bar is always shown, so messages beyond the five visible rows can be
        // scrolled to.
        areaScrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
        // The scroll pane sits inside a FlowLayout panel, so it keeps the text area's preferred
        // size of 5 rows by 50 columns instead of stretching across the bottom edge.
        painelConsole.add( areaScrollPane );
        painel.add( painelConsole, BorderLayout.PAGE_END );

        getContentPane().add( painel );
        // pack computes preferred sizes first; setSize then overrides the result with a fixed 800
        // by 600 frame.
        pack();
        setSize( 800, 600 );
        // The frame becomes visible at the end of construction, and main sets the close operation
        // only afterwards.
        setVisible( true );

    }

    private void initComponents() {

        // ImageIcon's file-path constructor loads these icons, so the relative path resolves
        // against the working directory rather than the classpath. Every button uses the same
        // image.
        ImageIcon criarNovaIcon         = createImageIcon( "imagens/criarNova.jpg" );
        ImageIcon adicionarNotaIcon     = createImageIcon( "imagens/criarNova.jpg" );
        ImageIcon mostrarConstrutorIcon = createImageIcon( "imagens/criarNova.jpg" );

        ImageIcon gerarComposicaoFractalIcon    = createImageIcon( "imagens/criarNova.jpg" );
        ImageIcon mostrarComposicaoFractalIcon  = createImageIcon( "imagens/criarNova.jpg" );

        ImageIcon repetirConstrutorIcon = createImageIcon( "imagens/criarNova.jpg" );

        
        //JButton
        criarNova = new JButton( "Criar Nova Composição", criarNovaIcon );
        // actionPerformed compares against this command string, so the two must match exactly.
        criarNova.setActionCommand( "criar" );
        criarNova.addActionListener( this );

        adicionarNota = new JButton( "Adicionar Nota", adicionarNotaIcon );
        adicionarNota.setActionCommand( "adicionar" );
        adicionarNota.addActionListener( this );

        mostrarConstrutor = new JButton( "Visualizar o Construtor", mostrarConstrutorIcon );
        mostrarConstrutor.setActionCommand( "mostrar" );
        mostrarConstrutor.addActionListener( this );

        gerarComposicaoFractal = new JButton( "Gerar Composicao Fractal", gerarComposicaoFractalIcon );
        gerarComposicaoFractal.setActionCommand( "gerar" );
        gerarComposicaoFractal.addActionListener( this );

        mostrarComposicaoFractal = new JButton( "Mostrar Composicao Fractal", mostrarComposicaoFractalIcon );
        mostrarComposicaoFractal.setActionCommand( "mostrarFractal" );
        mostrarComposicaoFractal.addActionListener( this );

        repetirConstrutor = new JButton( "Repetir", repetirConstrutorIcon );
        repetirConstrutor.setActionCommand( "repetir" );
        repetirConstrutor.addActionListener( this );

        //Parte do spinner
        labelMIDI = new JLabel( "Pitch (MIDI)" );
        // Pitch runs from 0 to 127, the MIDI note range, in steps of 1. The int arguments make the
        // model hold Integer values, which matches the cast in actionPerformed.
        SpinnerModel model = new SpinnerNumberModel( 0, 0, 127, 1 );
        notaMIDI = new JSpinner( model );
        labelMIDI.setLabelFor( notaMIDI );

        labelDuracao = new JLabel( "Duração da Nota (segundos)" );
        // Because 0.0 and 0.1 are double, overload resolution picks the double constructor and
        // widens 60. The model therefore holds Double values, matching the cast in
        // actionPerformed, from 0 to 60 in steps of 0.1.
        SpinnerModel model2 = new SpinnerNumberModel( 0.0, 0.0, 60, 0.1 );
        duracao = new JSpinner( model2 );
        labelDuracao.setLabelFor( duracao );

        labelValorRitmico = new JLabel( "Valor Ritmico (segundos)" );
        SpinnerModel model3 = new SpinnerNumberModel( 0.0, 0.0, 60, 0.1 );
        valorRitmico = new JSpinner( model3 );
        labelValorRitmico.setLabelFor( valorRitmico );

        labelNumeroIteracoes = new JLabel( "Número de Iterações" );
        // Iterations are limited to 0 through 10 and held as Integer.
        SpinnerModel model4 = new SpinnerNumberModel( 0, 0, 10, 1 );
        numeroIteracoes = new JSpinner( model4 );
        labelNumeroIteracoes.setLabelFor( numeroIteracoes );

        // Every status message from actionPerformed is appended here through mostrarMensagem.
        console = new JTextArea( 5, 50 );

        //CheckBox
        comprimirIntervalosBox = new JCheckBox( "Comprimir intervalo entre as notas" );
        // Unchecked by default; its state is read only when generating, where it becomes the
        // compression flag.
        comprimirIntervalosBox.setSelected( false );
    }

    public static void main( String[] args ) {
        // The window builds and shows itself inside its constructor, so nothing more is needed to
        // display it.
        Janela janela = new Janela( "Composição Fractal" );
        // Closing the window ends the process; without this line, JFrame's default would only hide
        // it.
        janela.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
    }

    protected static ImageIcon createImageIcon( String path ) {
        return new ImageIcon( path );
    }

    public void actionPerformed( ActionEvent e ) {
        // Each branch returns once it has handled its command, so at most one runs per event, and
        // an unknown command does nothing.
        if ( "criar".equals( e.getActionCommand() ) ) {
            Principal.getInstance().criarNovaComposicao();
            mostrarMensagem( "Nova composição criada!" );
            return;
        }

        if ( "adicionar".equals( e.getActionCommand() ) ) {
            // The casts rely on the Integer and Double models set in initComponents; a model
            // holding another type would throw ClassCastException here.
            Integer pitch = ( Integer ) notaMIDI.getValue();
            Double valor = ( Double ) valorRitmico.getValue();
            Double dura = ( Double ) duracao.getValue();

            // Prints the rhythm value to standard output in addition to the console message below.
            System.out.println( valor.doubleValue() );

            // pitch is auto-unboxed for the call. A false result means no composition has been
            // created yet.
            boolean resposta = Principal.getInstance().adicionarNota( pitch, valor.doubleValue(), dura.doubleValue() );
            if ( resposta ) {
                mostrarMensagem( "Nota adicionada ---> Pitch: " + pitch
                        + ", Valor Rítmico: " + valor + ", Duração: " + dura );
            } else {
                mostrarMensagem( "É preciso criar uma nova composição antes de poder adicionar as notas!\nClique em \"Criar Nova Composição\"" );
            }
            return;
        }

        if ( "mostrar".equals( e.getActionCommand() ) ) {
            boolean resposta = Principal.getInstance().mostraConstrutor();
            if ( resposta ) {
                mostrarMensagem( "Construtor da Nota sendo exibido..." );
            } else {
                mostrarMensagem( "É preciso criar uma nova composição antes de poder exibir o construtor!\nClique em \"Criar Nova Composição\"" );
            }
            return;
        }

        if ( "gerar".equals( e.getActionCommand() ) ) {
            // The cast to Integer matches model4, which was built from int arguments.
            Integer iteracoes = (Integer)numeroIteracoes.getValue();

            System.out.println(this.comprimirIntervalosBox
                .isSelected());
            
            // The checkbox is read at the moment of generating. A false result means no phrase
            // exists yet.
            boolean resposta = Principal.getInstance().gerarComposicaoFractal( iteracoes, this.comprimirIntervalosBox
                .isSelected() );
            if ( resposta ) {
                mostrarMensagem( "Gerando composição fractal..." );
            } else {
                mostrarMensagem( "É preciso criar uma nova composição antes de poder gerar um fractal!\nClique em \"Criar Nova Composição\"" );
            }

            return;
        }

        if ( "mostrarFractal".equals( e.getActionCommand() ) ) {
            // This depends on a generated fractal, not on the current phrase, so after a new
            // composition is created it still shows the last one generated.
            boolean resposta = Principal.getInstance().mostrarComposicao();
            if ( resposta ) {
                mostrarMensagem( "Exibindo composição fractal..." );
            } else {
                mostrarMensagem( "É preciso criar uma nova composição antes de poder exibir um fractal!\nClique em \"Criar Nova Composição\"" );
            }            
            return;
        }

        if ( "repetir".equals( e.getActionCommand() ) ) {
            // Each click repeats the phrase in place, so repeated clicks keep lengthening the seed
            // used by the next generation.
            boolean resposta = Principal.getInstance().repetirConstrutor();
            if ( resposta ) {
                mostrarMensagem( "Repetindo o construtor..." );
            } else {
                mostrarMensagem( "É preciso criar uma nova composição antes de poder repetir o construtor!\nClique em \"Criar Nova Composição\"" );
            }
            return;
        }
    }

    private void mostrarMensagem( String mensagem ) {
        // Each message becomes one line. The text keeps growing, and the scroll pane makes older
        // lines reachable.
        console.append( mensagem + "\n" );
    }
}
